/*
 * Carries one file-removal request, made of an id and a filename, to an SshFxpRemove$Handler
 * through accept. The static block fills removeLabels once. toString uses the entries in reverse
 * order, labels[1] before id and labels[0] before filename, so the decode order and the print
 * order differ.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRemove extends Message<SshFxpRemove$Handler> {

    private static final String[] removeLabels;

    public final int id;
    public final String filename;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[2];
        char partLength = '\f';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                int key = j % 7;
                chars[j] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 103 : 78 : 35 : 11 : 41 : 85 : 31) ^ 0x11));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            // The loop ends after the part whose end reaches 30. Starting from a length of 12, the
            // first part covers indices 0 to 11, and index 12 holds the next length. labels only
            // has room for two parts.
            if (end >= 30) {
                removeLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpRemove(int id, String filename) {
        this.id = id;
        Preconditions.checkNotNull((Object) filename);
        this.filename = filename;
    }

    @Override
    public void accept(SshFxpRemove$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return removeLabels[1] + id +
                removeLabels[0] + filename +
                "";
    }
}
