/*
 * Carries one rename request, made of an id and the old and new paths, to an SshFxpRename$Handler
 * through accept. Each path passes through Preconditions.checkNotNull before it is stored in a
 * final field. The static block fills three renameLabels entries. toString prints them out of
 * decode order: entry 0 before id, entry 2 before oldPath and entry 1 before newPath.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRename extends Message<SshFxpRename$Handler> {

    private static final String[] renameLabels;

    public final int id;
    public final String oldPath;
    public final String newPath;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[3];
        char partLength = '\u0011';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                int key = j % 7;
                chars[j] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 19 : 70 : 20 : 100 : 40 : 66 : 104) ^ 0x4c));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            // Parts keep being decoded until end reaches 41. With a first length of 17, the first
            // label covers indices 0 to 16. labels holds three entries, so a fourth part arriving
            // before end reaches 41 would index past the array.
            if (end >= 41) {
                renameLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpRename(int id, String oldPath, String newPath) {
        this.id = id;
        Preconditions.checkNotNull((Object) oldPath);
        this.oldPath = oldPath;
        Preconditions.checkNotNull((Object) newPath);
        this.newPath = newPath;
    }

    @Override
    public void accept(SshFxpRename$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return renameLabels[0] + id +
                renameLabels[2] + oldPath +
                "" + renameLabels[1] + newPath +
                "";
    }

}
