/*
 * Holds one path-resolution request, made of an id and a path string, and hands itself to an
 * SshFxpRealPath$Handler via accept. accept calls handle(this, connection), so the handler
 * overload is chosen from the concrete message type. The static block builds realPathLabels once,
 * and toString places those labels before id and before path.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRealPath extends Message<SshFxpRealPath$Handler> {

    private static final String[] realPathLabels;

    public final int id;
    public final String path;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[2];
        char partLength = '\u0013';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                // The key cycles every 7 chars: index j uses slot j % 7, so chars 0 and 7 share
                // one key. The nested conditional picks that slot's value and XORs it with 0x22
                // before the result is XORed into the char.
                int key = j % 7;
                chars[j] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 41 : 21 : 112 : 89 : 52 : 93 : 101) ^ 0x22));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            if (end >= 28) {
                realPathLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpRealPath(int id, String path) {
        this.id = id;
        Preconditions.checkNotNull((Object) path);
        this.path = path;
    }

    @Override
    public void accept(SshFxpRealPath$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return realPathLabels[0] + id +
                realPathLabels[1] + path +
                "";
    }

}
