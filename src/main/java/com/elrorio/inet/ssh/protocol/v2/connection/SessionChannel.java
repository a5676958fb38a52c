package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestEnv;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestExitStatus;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestPtyReq;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestWindowChange;
import com.elrorio.inet.ssh.protocol.v2.messages.TerminalMode;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionChannel extends Channel implements SshMsgChannelRequestPtyReq.Handler, SshMsgChannelRequestEnv.Handler, SshMsgChannelRequestWindowChange.Handler {

    private static final String[] labels;

    private String terminalType;
    private int terminalCharactersWidth;
    private int terminalRowsHeight;
    private int terminalPixelsWidth;
    private int terminalPixelsHeight;
    private List<TerminalMode> terminalModes = Collections.emptyList();
    private final Map<String, String> environment = new ConcurrentHashMap<String, String>();

    private boolean occupied;

    // Decodes the string table used by toString.
    static {
        String[] decoded = new String[10];
        String encoded = "";
        int limit = 143;
        char segmentLength = '\u000b';
        int end = -1;
        int index = 0;
        outer: while (true) {
            int salt = 59;
            int start = end + 1;
            String segment = encoded.substring(start, start + segmentLength);
            int phase = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int mod = pos % 7;
                    chars[pos] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 96 : 67 : 49 : 56 : 46 : 15 : 73) ^ salt
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (phase != 0) {
                    decoded[index] = value;
                    end = start + segmentLength;
                    if (end < limit) {
                        segmentLength = encoded.charAt(end);
                        index = nextIndex;
                        break;
                    }
                    limit = 36;
                    index = nextIndex;
                    next = -1;
                    segmentLength = '\u000e';
                    encoded = "";
                } else {
                    decoded[index] = value;
                    next = start + segmentLength;
                    if (next >= limit) {
                        labels = decoded;
                        break outer;
                    }
                    segmentLength = encoded.charAt(next);
                    index = nextIndex;
                }
                start = next + 1;
                segment = encoded.substring(start, start + segmentLength);
                salt = 4;
                phase = 0;
            }
        }
    }

    public SessionChannel(MessageConnection<Message> connection, int localId, int remoteId, long localWindow, int localMaxPacketSize, long remoteWindow, int remoteMaxPacketSize) {
        super(connection, localId, remoteId, localWindow, localMaxPacketSize, remoteWindow, remoteMaxPacketSize);
    }

    public Map<String, String> environmentVariables() {
        return environment;
    }

    public void exitStatus(int status) {
        send(new SshMsgChannelRequestExitStatus(remoteId, status));
    }

    @Override
    public void handle(SshMsgChannelRequestEnv env, MessageTransport<Message> connection) {
        environment.put(env.name, env.value);
        sendRequestSuccess(env.wantReply);
    }

    @Override
    public void handle(SshMsgChannelRequestPtyReq request, MessageTransport<Message> connection) {
        terminalType = request.terminalEnvironmentVariable;
        terminalCharactersWidth = request.terminalCharactersWidth;
        terminalRowsHeight = request.terminalRowsHeight;
        terminalPixelsWidth = request.terminalPixelsWidth;
        terminalPixelsHeight = request.terminalPixelsHeight;
        terminalModes = request.terminalModes;
        sendRequestSuccess(request.wantReply);
    }

    @Override
    public void handle(SshMsgChannelRequestWindowChange change, MessageTransport<Message> connection) {
        terminalCharactersWidth = change.terminalCharactersWidth;
        terminalRowsHeight = change.terminalRowsHeight;
        terminalPixelsWidth = change.terminalPixelsWidth;
        terminalPixelsHeight = change.terminalPixelsHeight;
        sendRequestSuccess(change.wantReply);
    }

    public boolean occupied() {
        return occupied;
    }

    public void setOccupied() {
        occupied = true;
    }

    public int terminalCharactersWidth() {
        return terminalCharactersWidth;
    }

    public String terminalEnvironmentVariable() {
        return terminalType;
    }

    public List<TerminalMode> terminalModes() {
        return terminalModes;
    }

    public int terminalPixelsHeight() {
        return terminalPixelsHeight;
    }

    public int terminalPixelsWidth() {
        return terminalPixelsWidth;
    }

    public int terminalRowsHeight() {
        return terminalRowsHeight;
    }

    @Override
    public String toString() {
        return labels[5] + localId + labels[4] + remoteId + labels[8] + localWindow + labels[9] + localWindowMinSize + labels[3]
                + localMaxPacketSize + labels[1] + remoteWindow + labels[2] + remoteMaxPacketSize + labels[6] + environment + labels[0] + occupied + labels[7]
                + closed + "";
    }
}
