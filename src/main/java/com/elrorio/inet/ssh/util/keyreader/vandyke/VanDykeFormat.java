package com.elrorio.inet.ssh.util.keyreader.vandyke;

import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.KeyPairFormat;
import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.inet.util.Base64Codec;
import com.elrorio.util.Preconditions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The abstract base implementation of the VanDyke Keys format to KeyPair conversion algorithm.
 */
public abstract class VanDykeFormat implements KeyPairFormat {
    /**
     * empty text for line parts
     */
    private static final String EMPTY_TEXT = "";
    private static final String[] strings;
    private final static String headerLine;
    private final static String footerLine;

    // Decodes the string table of this class
    static {
        String[] decoded = new String[8];
        setCachedValue("");
        String tmp = "";
        int l1 = 175;
        char size = '\u000b';
        int pos = 0;
        int i = -1;

        decoding:
        while (true) {
            int s = 94;
            int start = i + 1;
            String chunk = tmp.substring(start, start + size);
            int mode = -1;

            while (true) {
                char[] ca = chunk.toCharArray();

                for (int j = 0, l = ca.length; j < l; j++) {
                    int val;

                    switch (j % 7) {
                        case 0:
                            val = 107;
                            break;

                        case 1:
                            val = 18;
                            break;

                        case 3:
                            val = 102;
                            break;

                        case 5:
                            val = 119;
                            break;

                        case 6:
                            val = 47;
                            break;

                        default:
                            val = 36;
                            break;
                    }
                    ca[j] = (char) (ca[j] ^ (s ^ val));
                }
                String arg = new String(ca).intern();
                int nextPos = pos + 1;
                int end;

                if (mode != 0) {
                    decoded[pos] = arg;
                    i = start + size;

                    if (i < l1) {
                        size = tmp.charAt(i);
                        pos = nextPos;
                        break;
                    }
                    l1 = 50;
                    pos = nextPos;
                    end = -1;
                    size = '\'';
                    tmp = "";
                } else {
                    decoded[pos] = arg;
                    end = start + size;

                    if (end >= l1) {
                        strings = decoded;
                        headerLine = strings[3];
                        footerLine = strings[2];
                        break decoding;
                    }
                    size = tmp.charAt(end);
                    pos = nextPos;
                }
                s = 40;
                start = end + 1;
                chunk = tmp.substring(start, start + size);
                mode = 0;
            }
        }
    }

    private final Base64Codec decoder = new Base64Codec();

    /**
     * Parse a byte array containing a Vandyke file for contents.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private Record parseRecord(byte[] dataToParse) {
        String cv = VanDykeFormat.getCachedValue();
        Preconditions.checkNotNull(dataToParse);

        try {
            Map headers = new HashMap();
            // Split it into lines
            String lines[] = splitLines(new String(dataToParse, StandardCharsets.US_ASCII));

            // Header lines are split into header/value pairs. The first line
            // that is not a header line marks the beginning of the
            // base64-encoded data.
            int i = parseEntries(lines, headers);

            // Create the base64-concatenated string
            StringBuffer sb = new StringBuffer();
            for (; i < lines.length; i++) {
                sb.append(lines[i]);
                if (cv == null) {
                    break;
                }
            }

            // Create ByteArrayInputStream from the decoded data
            byte[] dataArray = decoder.decode(sb.toString().toCharArray());
            ByteArrayInputStream bis = new ByteArrayInputStream(dataArray);
            DataReader dr = new DataReader(bis);

            // Skip the leading integer, then read the encoded fields
            dr.readInt();
            byte keyType1[] = dr.readStringAsByteArray();
            String algorithm = dr.readString();
            byte params[] = dr.readStringAsByteArray();
            byte pad[] = dr.readStringAsByteArray();
            return new Record(getAlgorithm(), algorithm, headers, keyType1, params, pad);
        } catch (Exception ex) {
            throw new IllegalArgumentException(strings[4]);
        }
    }

    private String[] splitLines(String str) throws IOException {
        BufferedReader r = new BufferedReader(new StringReader(str));
        String cv = VanDykeFormat.getCachedValue();
        String line = r.readLine();

        boolean vandykeFormat = (cv == null || line != null) && line.startsWith(strings[1]);

        Preconditions.checkArgument(vandykeFormat,  strings[0]);

        ArrayList result = new ArrayList();
        
        for (line = r.readLine(); line != null; line = r.readLine()) {
            result.add(line);
            if (cv == null) {
                break;
            }
        }

        String footerLine = (String) result.remove(result.size() - 1);

        Preconditions.checkArgument(footerLine.startsWith(strings[6]),  strings[7]);

        return (String[]) result.toArray(new String[result.size()]);
    }

    private int parseEntries(String[] lines, Map headers) {
        String cv = VanDykeFormat.getCachedValue();
        int idx = lines[0].indexOf(EMPTY_TEXT);
        int i = 0;
        while (i < lines.length) {
            if (cv == null) {
                return idx;
            }
            if (idx < 0) {
                // No further headers -- bail out.
                break;
            }

            // Otherwise, split that line at the separator and store
            // the resulting key-value pair in the headers map.
            String key = lines[i].substring(0, idx).trim();
            String value;
            try {
                if (idx < lines[i].length() - 1) {
                    idx++;
                    value = lines[i].substring(idx).trim();
                } else {
                    value = EMPTY_TEXT;
                }
            } catch (IllegalArgumentException ex) {
                throw (IllegalArgumentException) passThroughException(ex);
            }
            headers.put(key, value);
            i++;
            idx = lines[i].indexOf(EMPTY_TEXT);
        }

        // When control leaves this scope, "i" points to the
        // line following the last header line. It is supposed to
        // contain the first line of the base64-encoded data.
        return i;
    }
    
    /**
     * Restores the key pair specification from the parsed record.
     */
    protected abstract KeyPairSpec restoreKeyPair(Record record) throws IOException;

    /**
     * @return the algorithm associated with this format
     */
    protected abstract String getAlgorithm();

    @Override
    public KeyPair restoreKeyPair(byte dataToParse[], String passPhrase) throws FormatException {
        Preconditions.checkNotNull(dataToParse);
        Preconditions.checkNotNull((Object) passPhrase);

        Record record = parseRecord(dataToParse);
        
        try {
            if (record.isEncrypted()) {
                throw new FormatException(strings[5]);
            }
            
            return restoreKeyPair(record).toKeyPair();
        } catch (IOException ex) {
            throw new FormatException(ex.getMessage());
        } catch (GeneralSecurityException ex) {
            throw new FormatException(ex.getMessage());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (VanDykeFormat.getCachedValue() != null) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }
        }

        return getClass().equals(obj.getClass());
    }

    private static Exception passThroughException(Exception e) {
        return e;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    public static void setCachedValue(String cachedValue) {
        VanDykeFormat.cachedValue = cachedValue;
    }

    private static String cachedValue;
}
