/*
 * Carries one attribute-query request, made of an id, a path and a FileAttributeFlags value, to an
 * SshFxpStat$Handler via accept. path and flags go through Preconditions.checkNotNull before they
 * are stored. toString prints the three statLabels entries in the order 2, 0, 1 around id, path
 * and flags.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpStat extends Message<SshFxpStat$Handler> {

    private static final String[] statLabels;

    public final int id;
    public final String path;
    public final FileAttributeFlags flags;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[3];
        char partLength = '\b';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                // Position 0 keeps the default 47 because no branch assigns it, and so does
                // position 3, whose branch has no assignment. Positions 1, 2, 4, 5 and 6 map to
                // 28, 118, 92, 100 and 71. For example, j = 10 is position 3 and uses 47.
                int position = j % 7;
                int key = 47;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                key = position != 4 ? position != 5 ? 71 : 100 : 92;
                            }
                        } else {
                            key = 118;
                        }
                    } else {
                        key = 28;
                    }
                }
                chars[j] = (char) (ch ^ (0xa ^ key));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            // The last part is the one whose end reaches 33. labels has three slots, so the parts
            // must reach 33 within three passes.
            if (end >= 33) {
                statLabels = labels;
                break;
            }
            partLength = ""
                    .charAt(end);
            count = nextCount;
        }
    }

    public SshFxpStat(int id, String path, FileAttributeFlags flags) {
        this.id = id;
        Preconditions.checkNotNull((Object) path);
        this.path = path;
        Preconditions.checkNotNull(flags);
        this.flags = flags;
    }

    @Override
    public void accept(SshFxpStat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return statLabels[2] + id +
                statLabels[0] + path +
                "" + statLabels[1] + flags +
                "";
    }

}
