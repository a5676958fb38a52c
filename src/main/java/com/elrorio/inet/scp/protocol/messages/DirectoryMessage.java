/*
 * Holds a directory entry's name and mode, both required to be non-null, and renders them as text
 * with two labels that the static block decodes once when the class loads.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;

public class DirectoryMessage extends Message {
    public final String directoryName;
    public final String directoryMode;

    public DirectoryMessage(String directoryName, String directoryMode) {
        Preconditions.checkNotNull(directoryName);
        this.directoryName = directoryName;
        Preconditions.checkNotNull(directoryMode);
        this.directoryMode = directoryMode;
    }

    @Override
    public String toString() {
        Message.getText();
        // labels[1] comes before the name and labels[0] before the mode, so the output order is
        // the reverse of the array order.
        String s = "" + labels[1] + (directoryName) + "" + labels[0] + (directoryMode) + "";
        if (Preconditions.getState() == null)
            Message.setText("");
        return s;
    }

    /**
     * Filled only by the static block below. Its size must match the number of pieces that block
     * decodes, or the labels[index++] store overflows.
     */
    private static final String[] labels = new String[2];

    static {
        // Decode the label texts; the length of each following piece is stored just before it
        int length = 17;
        int end = -1;
        int index = 0;
        // Each pass skips one character, which holds the length of the next piece, and then takes
        // that many characters. With a first length of 17 the first piece spans 0..16, its length
        // character sits at 17, and the next piece starts at 18.
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] array = "".substring(start, end).toCharArray();
            for (int ii = 0; ii < array.length; ii++) {
                int x;
                switch (ii % 7) {
                    case 0:
                        x = 115;
                        break;
                    case 1:
                        x = 27;
                        break;
                    case 2:
                        x = 11;
                        break;
                    case 3:
                        x = 93;
                        break;
                    case 4:
                        x = 111;
                        break;
                    case 5:
                        x = 81;
                        break;
                    default:
                        x = 37;
                }
                // Each character is XORed with a key that repeats every seven positions and with
                // the constant 40, so position 7 reuses the key for position 0.
                array[ii] = (char) (array[ii] ^ x ^ 40);
            }
            labels[index++] = new String(array).intern();
            // Decoding ends once a piece's end reaches 51, before the next length is read.
            if (end >= 51)
                break;
            length = "".charAt(end);
        }
    }
}
