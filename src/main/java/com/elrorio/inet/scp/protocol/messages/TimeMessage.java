/*
 * Holds two long timestamps, modification and access, with no checks on their values, and renders
 * them between two labels decoded once at class load.
 */
package com.elrorio.inet.scp.protocol.messages;

public class TimeMessage extends Message {
    public final long modificationDate;
    public final long accessTime;

    public TimeMessage(long modificationDate, long accessTime) {
        this.modificationDate = modificationDate;
        this.accessTime = accessTime;
    }

    @Override
    public String toString() {
        // labels[1] comes before the modification value and labels[0] before the access value.
        return labels[1] + (modificationDate) + labels[0] + (accessTime) + "";
    }

    /**
     * Has two slots. A third decoded piece would throw ArrayIndexOutOfBoundsException during class
     * initialisation.
     */
    private static final String[] labels = new String[2];

    static {
        // Decode the label texts; the length of each following piece is stored just before it
        int xx = 13;
        int m = -1;
        int n = 0;
        // xx is the current piece length and m its end. The first piece spans 0..12, character 13
        // gives the next length, and decoding stops once m reaches 44.
        while (true) {
            int start = m + 1;
            m = start + xx;
            char[] arry = "".substring(start, m).toCharArray();
            for (int i0 = 0; i0 < arry.length; i0++) {
                int z;
                switch (i0 % 7) {
                    case 0:
                        z = 31;
                        break;
                    case 1:
                        z = 113;
                        break;
                    case 2:
                        z = 80;
                        break;
                    case 3:
                        z = 47;
                        break;
                    case 4:
                        z = 121;
                        break;
                    case 5:
                        z = 51;
                        break;
                    default:
                        z = 94;
                }
                // Seven-entry cycling key combined with 120.
                arry[i0] = (char) (arry[i0] ^ z ^ 120);
            }
            labels[n++] = new String(arry).intern();
            if (m >= 44)
                break;
            xx = "".charAt(m);
        }
    }
}
