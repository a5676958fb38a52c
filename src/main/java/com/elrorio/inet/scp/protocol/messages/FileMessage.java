/*
 * Holds a file entry's name, byte length and mode, rejecting a null name or mode and a negative
 * length, and renders them between labels decoded once at class load. Its decoder reads two packed
 * strings in turn and changes key, limit and starting length when it moves from the first to the
 * second.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;

public class FileMessage extends Message {
    public final String fileName;
    public final long fileLength;
    public final String fileMode;

    public FileMessage(String fileName, long fileLength, String fileMode) {
        Preconditions.checkNotNull(fileName);
        this.fileName = fileName;
        // A length of 0 passes and anything below 0 is rejected, with labels[2] given to the
        // check. Class initialisation has already filled labels before any constructor runs.
        Preconditions.checkAtLeast(fileLength, 0L, labels[2]);
        this.fileLength = fileLength;
        Preconditions.checkNotNull(fileMode);
        this.fileMode = fileMode;
    }

    @Override
    public String toString() {
        String text = Message.getText();
        // labels[3], labels[1] and labels[0] surround the name, length and mode. labels[2] is used
        // only by the length check in the constructor.
        String s = "" + labels[3] + (fileName) + "" + labels[1] + (fileLength) + labels[0] + (fileMode) + "";
        if (text == null) {
            Preconditions.setState(new int[3]);
        }
        return s;
    }

    private static final String[] labels = new String[4];

    static {
        // Decode the label texts from two packed strings; the length of each
        // following piece is stored just before it
        String s = "";
        int limit = 26;
        int length = 12;
        int end = -1;
        int y = 81;
        int index = 0;
        // Becomes true once, when the first string is used up. The next time the limit is reached,
        // the loop ends.
        boolean second = false;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] array = s.substring(start, end).toCharArray();
            for (int ii = 0; ii < array.length; ii++) {
                int x;
                switch (ii % 7) {
                    case 0:
                        x = 35;
                        break;
                    case 1:
                        x = 109;
                        break;
                    case 2:
                        x = 70;
                        break;
                    case 3:
                        x = 41;
                        break;
                    case 4:
                        x = 124;
                        break;
                    case 5:
                        x = 19;
                        break;
                    default:
                        x = 29;
                }
                // The key mixes y, which differs between the two strings, with the seven-entry
                // cycle.
                array[ii] = (char) (array[ii] ^ y ^ x);
            }
            labels[index++] = new String(array).intern();
            // Trace: the first piece spans 0..11 and the length character is at 12. Once end
            // reaches 26, s, limit 46, length 22, end -1 and y 40 are reset, so the second
            // string's first piece spans 0..21.
            if (end < limit) {
                length = s.charAt(end);
            } else if (!second) {
                second = true;
                s = "";
                limit = 46;
                length = 22;
                end = -1;
                y = 40;
            } else
                break;
        }
    }
}
