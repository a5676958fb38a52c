/*
 * Parses an MVS dataset listing into FtpFile objects and reads their dates. parse skips one header
 * line, turns each later line with at least ten columns into a MvsParser$MvsFileRecord, then
 * converts every record with asFile, links it back to this parser and returns them as an
 * Enumeration. Dates are tried against two patterns in order. The loops read the shared FtpEvent
 * mode once and stop early when it is null, so with no mode the listing comes back empty and only
 * the first date pattern is tried.
 */
package com.elrorio.inet.ftp;

import com.elrorio.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class MvsParser implements FtpFileParser {
    /**
     * Entries 0 and 2 are the date patterns; entry 1 is the regular expression that parseRecord
     * splits lines on.
     */
    private static final String[] tokens;
    private static final String[] dateFormats;

    // decodes the string table
    static {
        // Cuts one source string into length-prefixed segments, XORs each character with a key
        // chosen by its position modulo 7, and stops once a segment ends at offset 22 or later.
        String[] decoded = new String[3];
        char segmentLength = '\n';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = segmentLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char value = chars[j];
                int key;
                switch (j % 7) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 26;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 39;
                        break;
                    case 4:
                        key = 66;
                        break;
                    case 5:
                        key = 67;
                        break;
                    default:
                        key = 28;
                        break;
                }
                chars[j] = (char) (key ^ 0x2d ^ value);
            }
            decoded[index] = new String(chars).intern();
            if (end >= 22) {
                break;
            }
            segmentLength = "".charAt(end);
            index++;
        }
        tokens = decoded;
        dateFormats = new String[]{tokens[0], tokens[2]};
    }

    /**
     * Lines with fewer than ten columns return null so readRecords can drop them; columns after
     * the tenth are ignored.
     */
    private MvsParser$MvsFileRecord parseRecord(String s) {
        String[] fieldValues = s.split(tokens[1]);
        if (fieldValues.length < 10) {
            return null;
        }
        return new MvsParser$MvsFileRecord(s, fieldValues[0], fieldValues[1], fieldValues[2], fieldValues[3], fieldValues[4], fieldValues[5], fieldValues[6], fieldValues[7], fieldValues[8], fieldValues[9]);
    }

    private static IOException passThrough(IOException ex) {
        return ex;
    }

    /**
     * A new SimpleDateFormat is made on every call, so no formatter state is shared.
     */
    private Date parseDate(String s, String s1) throws Exception {
        SimpleDateFormat simpleformat = new SimpleDateFormat(s1);
        return simpleformat.parse(s);
    }

    /**
     * Each FtpFile is linked back to this parser, so its later getDateTime calls come here; the
     * order of the records is kept.
     */
    private Vector toFiles(List rows) {
        Vector vector = new Vector();
        String mode = FtpEvent.getMode();
        MvsParser$MvsFileRecord r;
        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            r = (MvsParser$MvsFileRecord) iterator.next();
            FtpFile ff = r.asFile();
            ff.setFtpFileParser(this);
            if (mode == null) {
                break;
            }

            vector.add(ff);
            if (mode == null) {
                break;
            }
        }
        return vector;
    }

    /**
     * Drops exactly one line; a listing with no header line would lose its first dataset.
     */
    private void skipHeader(BufferedReader reader) throws IOException {
        reader.readLine();
    }

    /**
     * Reads to end of stream, skipping lines that parseRecord rejects instead of failing.
     */
    private List readRecords(BufferedReader reader) throws IOException {
        String mode = FtpEvent.getMode();
        List records = new LinkedList();
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            MvsParser$MvsFileRecord record = parseRecord(line);
            if (mode == null) {
                break;
            }

            try {
                if (false) {
                    throw (IOException) null;
                }
                if (record != null) {
                    records.add(record);
                }
            } catch (IOException ex) {
                throw passThrough(ex);
            }
            if (mode == null) {
                break;
            }
        }
        return records;
    }

    @Override
    public Date getDateTime(FtpFile ff) throws ParseException {
        return getFileDate(ff.getDate());
    }

    /**
     * Gets date from a string.
     *
     * @return A <code>Date</code> instance containing the file date or
     * <code>null</code> if it cannot be determined.
     */
    @Override
    public Date getFileDate(String date) throws ParseException {
        String mode = FtpEvent.getMode();
        // The first pattern that parses wins; each failure is swallowed, so text matching neither
        // pattern gives null, not an exception.
        for (int i = 0; i < dateFormats.length; i++) {
            try {
                return parseDate(date, dateFormats[i]);
            } catch (Exception ignored) {
            }
            if (mode == null) {
                break;
            }
        }
        return null;
    }

    /**
     * Returns a sequence of <code>FtpFile</code> objects corresponding to a
     * given <code>String</code> contained in a <code>BufferedReader</code>
     * object.
     *
     * @param reader a <code>BufferedReader</code> containing the list format
     *               of the reader.
     * @return A sequence of <code>FtpFile</code> objects.
     * @throws java.io.IOException if an IO error occurs while parsing the
     *                             <code>BufferedReader</code> stream.
     */
    @Override
    public Enumeration parse(BufferedReader reader) throws IOException {
        // Any failure, runtime errors included, is rethrown through IoUtils.toIOException so
        // callers only get IOException.
        try {
            skipHeader(reader);

            List records = readRecords(reader);
            Vector files = toFiles(records);

            return files.elements();
        } catch (Exception ex) {
            throw IoUtils.toIOException(ex);
        }
    }


}
