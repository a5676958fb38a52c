/*
 * Carries one directory-removal request, made of an id and a path, to an SshFxpRmdir$Handler via
 * accept. The static block decodes rmdirLabels once at class load. toString prints labels[1]
 * before id and labels[0] before path, so swapping the array entries would change the output.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRmdir extends Message<SshFxpRmdir$Handler> {

    private static final String[] rmdirLabels;

    public final int id;
    public final String path;

    // Decodes the labels used by toString().
    static {
        String[] labels = new String[2];
        char partLength = '\b';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int j = 0; charCount > j; j++) {
                char ch = chars[j];
                // position selects the key: 0 gives 17, 1 gives 96, 2 gives 58, 3 gives 3 and 6
                // gives 94. Positions 4 and 5 keep the default 23 because the innermost test skips
                // both. For example, j = 11 gives position 4, so the key stays 23.
                int position = j % 7;
                int key = 23;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                if (position != 4 && position != 5) {
                                    key = 94;
                                }
                            } else {
                                key = 3;
                            }
                        } else {
                            key = 58;
                        }
                    } else {
                        key = 96;
                    }
                } else {
                    key = 17;
                }
                // The chosen key is XORed with 0x29 first, so each char is flipped by the combined
                // value rather than by the key alone.
                chars[j] = (char) (ch ^ (0x29 ^ key));
            }
            String label = new String(chars).intern();
            int nextCount = count + 1;
            labels[count] = label;
            if (end >= 25) {
                rmdirLabels = labels;
                break;
            }
            partLength = "".charAt(end);
            count = nextCount;
        }
    }

    public SshFxpRmdir(int id, String path) {
        this.id = id;
        Preconditions.checkNotNull((Object) path);
        this.path = path;
    }

    @Override
    public void accept(SshFxpRmdir$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        return rmdirLabels[1] + id +
                rmdirLabels[0] + path +
                "";
    }

}
