package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthInfoRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthInfoResponseCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestKeyboardInteractiveCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestNoneCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoResponse;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestKeyboardInteractive;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;
import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;

import java.util.Collection;

public class KeyboardInteractiveMessages implements MessageCodec$Factory {

    public static final Class[] REQUEST_TYPES;
    public static final SshMsgUserAuthRequestCodec.Entry[] METHOD_ENTRIES;
    public static final MessageCodec$Entry[] ENTRIES;

    static {
        // the method names are stored encoded and decoded at class load
        String[] methodNames = new String[2];
        int end = -1;
        char length = '\u0004';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 75 : 31 : 89 : 49 : 35 : 71 : 114) ^ 0x52
                        ^ ch);
            }
            String s = new String(chars).intern();
            int next = index + 1;
            methodNames[index] = s;
            if (end >= 25) {
                break;
            }
            length = "".charAt(end);
            index = next;
        }
        REQUEST_TYPES = new Class[]{SshMsgUserAuthRequestNone.class, SshMsgUserAuthRequestKeyboardInteractive.class};
        METHOD_ENTRIES = new SshMsgUserAuthRequestCodec.Entry[]{
            new SshMsgUserAuthRequestCodec.Entry(methodNames[0], new SshMsgUserAuthRequestNoneCodec(), SshMsgUserAuthRequestNone.class),
            new SshMsgUserAuthRequestCodec.Entry(methodNames[1], new SshMsgUserAuthRequestKeyboardInteractiveCodec(), SshMsgUserAuthRequestKeyboardInteractive.class),
        };
        ENTRIES = new MessageCodec$Entry[]{
            new MessageCodec$Entry(50, new SshMsgUserAuthRequestCodec(METHOD_ENTRIES), REQUEST_TYPES),
            new MessageCodec$Entry(60, new SshMsgUserAuthInfoRequestCodec(), SshMsgUserAuthInfoRequest.class),
            new MessageCodec$Entry(61, new SshMsgUserAuthInfoResponseCodec(), SshMsgUserAuthInfoResponse.class),
        };
    }

    private final MessageCodec$Entry[] entries;

    public KeyboardInteractiveMessages(MessageCodec$Entry... entries) {
        Preconditions.checkNotNull(entries);
        this.entries = entries;
    }

    public static KeyboardInteractiveMessages defaultMessages() {
        Collection<MessageCodec$Entry> allEntries = CollectionHelper.concatArrays(new MessageCodec$Entry[][]{AuthenticationMessages.ENTRIES, ENTRIES});
        return new KeyboardInteractiveMessages(allEntries.toArray(new MessageCodec$Entry[allEntries.size()]));
    }

    @Override
    public MessageCodec update(MessageCodec codec) {
        return codec.set(entries);
    }
}
