/*
 * Carries one set-attributes request, made of an id, a path and a FileAttributes value, to an
 * SshFxpSetStat$Handler through accept. path and attributes each go through
 * Preconditions.checkNotNull before they are stored. The static block builds setStatLabels once,
 * and toString interleaves its three entries with the fields in the order 2, 0, 1.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpSetStat extends Message<SshFxpSetStat$Handler> {

    private static final String[] setStatLabels;

    public final int id;
    public final String path;
    public final FileAttributes attributes;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[3];
        int end = -1;
        char partLength = '\b';
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                // Positions 0 to 5 get the keys 21, 104, 8, 89, 49 and 53. Position 6 matches no
                // branch and keeps the default 5, so for j = 13 (position 6) the key is 5.
                int position = j % 7;
                int key = 5;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                if (position != 4) {
                                    if (position == 5) {
                                        key = 53;
                                    }
                                } else {
                                    key = 49;
                                }
                            } else {
                                key = 89;
                            }
                        } else {
                            key = 8;
                        }
                    } else {
                        key = 104;
                    }
                } else {
                    key = 21;
                }
                // The key is combined with 0x35 before it flips the char, and the int result is
                // cast back to char.
                chars[j] = (char) (ch ^ (0x35 ^ key));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            // Decoding stops once a part ends at or past index 41. The first part, of length 8,
            // spans indices 0 to 7, and index 8 gives the next length.
            if (end >= 41) {
                setStatLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpSetStat(int id, String path, FileAttributes attributes) {
        this.id = id;
        Preconditions.checkNotNull((Object) path);
        this.path = path;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }

    @Override
    public void accept(SshFxpSetStat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return setStatLabels[2] + id +
                setStatLabels[0] + path +
                "" + setStatLabels[1] + attributes +
                "";
    }

}
