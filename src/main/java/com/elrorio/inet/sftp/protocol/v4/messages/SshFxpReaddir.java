/*
 * Holds one directory-read request, made of a request id and a handle byte array, and routes it to
 * an SshFxpReaddir$Handler through accept. Both fields are set once in the constructor. The handle
 * array is stored as given, not copied, so later writes to the caller's array show through. A
 * static block fills readdirLabels once per class load, and toString prints those labels around id
 * and handle.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Arrays;

public class SshFxpReaddir extends Message<SshFxpReaddir$Handler> {

    private static final String[] readdirLabels;

    public final int id;
    public final byte[] handle;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[2];
        char partLength = '\u0012';
        int end = -1;
        int count = 0;
        // Each pass takes the next partLength chars, turns them into a label and stores it at
        // labels[count]. With a starting length of 18, the first part spans indices 0 to 17. The
        // char at index 18 gives the next length, and the loop stops once end reaches 28.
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
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 81 : 14 : 91 : 27 : 127 : 36 : 76) ^ 0x15));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            if (end >= 28) {
                readdirLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpReaddir(int id, byte[] handle) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        this.handle = handle;
    }

    @Override
    public void accept(SshFxpReaddir$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return readdirLabels[0] + id +
                readdirLabels[1] + Arrays.toString(handle) +
                "";
    }

}
