/*
 * Holds one line of an MVS dataset listing as ten string columns plus the raw line, and turns it
 * into an FtpFile. MvsParser builds each record from a split line and calls asFile for the file it
 * returns, while toString prints every column preceded by a label from the static labels table,
 * which is filled once when the class loads.
 */
package com.elrorio.inet.ftp;

import com.elrorio.util.Preconditions;

public class MvsParser$MvsFileRecord {
    /**
     * Ten strings built by the static initializer; toString uses each one once, in the order 8, 7,
     * 2, 1, 5, 0, 3, 6, 4, 9.
     */
    private static final String[] labels;

    public final String dsname;
    public final String volume;
    public final String unit;
    public final String referred;
    public final String ext;
    public final String used;
    public final String recfm;
    public final String lrecl;
    public final String blksize;
    public final String dsorg;
    /**
     * The unsplit listing line, passed on unchanged to the FtpFile made by asFile.
     */
    public final String line;

    // decodes the string table
    static {
        // Fills the ten entries from length-prefixed segments of data, XORing each character with
        // a key picked by its position modulo 7 and a seed, then interning the result at the next
        // index.
        String[] decoded = new String[10];
        String data = "";
        int limit = 80;
        char segmentLength = '\t';
        int position = -1;
        int index = 0;
        decode:
        while (true) {
            int start = position + 1;
            String segment = data.substring(start, start + segmentLength);
            int seed = 49;
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char value = chars[j];
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 45;
                            break;
                        case 1:
                            key = 126;
                            break;
                        case 2:
                            key = 40;
                            break;
                        case 3:
                            key = 63;
                            break;
                        case 4:
                            key = 125;
                            break;
                        case 5:
                            key = 94;
                            break;
                        default:
                            key = 49;
                            break;
                    }
                    chars[j] = (char) (key ^ seed ^ value);
                }
                String decodedValue = new String(chars).intern();
                int next;
                // The first phase (pass -1) keeps restarting the outer loop until position reaches
                // limit, then swaps in new data, limit, length and seed for a second phase (pass
                // 0), which ends everything once its next offset reaches its limit.
                if (pass != 0) {
                    decoded[index] = decodedValue;
                    index++;
                    position = start + segmentLength;
                    if (position < limit) {
                        segmentLength = data.charAt(position);
                        break;
                    }
                    limit = 34;
                    next = -1;
                    segmentLength = '\u0017';
                    data = "";
                } else {
                    decoded[index] = decodedValue;
                    index++;
                    next = start + segmentLength;
                    if (next >= limit) {
                        break decode;
                    }
                    segmentLength = data.charAt(next);
                }
                seed = 19;
                start = next + 1;
                segment = data.substring(start, start + segmentLength);
                pass = 0;
            }
        }
        labels = decoded;
    }

    /**
     * The raw line comes first and the dataset name last; parseRecord passes split columns 0 to 9
     * into volume through dsname in this order.
     */
    public MvsParser$MvsFileRecord(String line,
                                   String volume,
                                   String unit,
                                   String referred,
                                   String ext,
                                   String used,
                                   String recfm,
                                   String lrecl,
                                   String blksize,
                                   String dsorg,
                                   String dsname) {
        this.line = line;
        this.volume = volume;
        this.unit = unit;
        this.referred = referred;
        this.ext = ext;
        this.used = used;
        this.recfm = recfm;
        this.lrecl = lrecl;
        this.blksize = blksize;
        this.dsorg = dsorg;
        this.dsname = dsname;
    }

    /**
     * A blksize that is not a plain long, such as an empty column or a header word, gives 0
     * instead of an exception; "6160" gives 6160.
     */
    private long parseBlockSize() {
        try {
            return Long.parseLong(blksize);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public FtpFile asFile() {
        // Only the dataset name, the block size and the raw line come from the record; all other
        // arguments are fixed empty strings, false flags and 0.
        return new FtpFile(dsname, parseBlockSize(), "", "", "", "", "", false, false, "", 0, line);
    }

    @Override
    public String toString() {
        FtpEvent.getMode();
        String text = "" +
                labels[8] + volume + "" +
                labels[7] + unit + "" +
                labels[2] + referred + "" +
                labels[1] + ext + "" +
                labels[5] + used + "" +
                labels[0] + recfm + "" +
                labels[3] + lrecl + "" +
                labels[6] + blksize + "" +
                labels[4] + dsorg + "" +
                labels[9] + dsname + "";
        // Printing a record can change shared state: when Preconditions.get() returns null the
        // FtpEvent mode is set to an empty string, which later getMode null checks then see as
        // set.
        if (Preconditions.get() == null) {
            FtpEvent.setMode("");
        }
        return text;
    }
}
