package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpStatus extends Message<SshFxpStatus$Handler> {

    private static final String[] statusLabels;

    public final int id;
    public final int code;
    public final String message;
    public final String languageTag;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[4];
        char partLength = '\u0007';
        String encoded = "";
        int limit = 25;
        int end = -1;
        int count = 0;
        outer: while (true) {
            int start = end + 1;
            String part = encoded.substring(start, start + partLength);
            int mask = 37;
            int pass = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                for (int j = 0; charCount > j; j++) {
                    char ch = chars[j];
                    int key = j % 7;
                    chars[j] = (char) (ch ^ ((key != 0
                            ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 87 : 49 : 103 : 122 : 101 : 107 : 37)
                            ^ mask));
                }
                String label = new String(chars).intern();
                int next;
                if (pass != 0) {
                    int nextCount = count + 1;
                    labels[count] = label;
                    end = start + partLength;
                    if (end < limit) {
                        partLength = encoded.charAt(end);
                        count = nextCount;
                        break;
                    }
                    limit = 27;
                    partLength = '\u000f';
                    encoded = "";
                    count = nextCount;
                    next = -1;
                } else {
                    int nextCount = count + 1;
                    labels[count] = label;
                    next = start + partLength;
                    if (next >= limit) {
                        statusLabels = labels;
                        break outer;
                    }
                    partLength = encoded.charAt(next);
                    count = nextCount;
                }
                mask = 111;
                start = next + 1;
                part = encoded.substring(start, start + partLength);
                pass = 0;
            }
        }
    }

    public SshFxpStatus(int id, int code, String message, String languageTag) {
        this.id = id;
        this.code = code;
        Preconditions.checkNotNull((Object) message);
        this.message = message;
        Preconditions.checkNotNull((Object) languageTag);
        this.languageTag = languageTag;
    }

    public SshFxpStatus(int id, StatusCode status, String message, String languageTag) {
        this(id, status.code, message, languageTag);
    }

    @Override
    public void accept(SshFxpStatus$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return statusLabels[1] + id +
                statusLabels[0] + code +
                statusLabels[3] + message +
                "" + statusLabels[2] + languageTag +
                "";
    }

}
