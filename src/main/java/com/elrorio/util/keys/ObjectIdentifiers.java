/*
 * Builds thirty-one BouncyCastle ASN1ObjectIdentifier constants when the class loads, from strings
 * kept in encoded form. The static initializer splits the encoded text into length-prefixed
 * segments and decodes each one with a per-source key. It collects the results in order, then
 * assigns them to the fields in a fixed shuffled order. Each field is final and set once. If a
 * decoded string is not a valid dotted identifier, the ASN1ObjectIdentifier constructor throws and
 * class initialization fails.
 */
package com.elrorio.util.keys;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class ObjectIdentifiers {

    /**
     * Each field reads one decoded entry, and the field's number does not match the index of the
     * entry it reads.
     */
    public static final ASN1ObjectIdentifier oid1;
    public static final ASN1ObjectIdentifier oid2;
    public static final ASN1ObjectIdentifier oid3;
    public static final ASN1ObjectIdentifier oid4;
    public static final ASN1ObjectIdentifier oid5;
    public static final ASN1ObjectIdentifier oid6;
    public static final ASN1ObjectIdentifier oid7;
    public static final ASN1ObjectIdentifier oid8;
    public static final ASN1ObjectIdentifier oid9;
    public static final ASN1ObjectIdentifier oid10;
    public static final ASN1ObjectIdentifier oid11;
    public static final ASN1ObjectIdentifier oid12;
    public static final ASN1ObjectIdentifier oid13;
    public static final ASN1ObjectIdentifier oid14;
    public static final ASN1ObjectIdentifier oid15;
    public static final ASN1ObjectIdentifier oid16;
    public static final ASN1ObjectIdentifier oid17;
    public static final ASN1ObjectIdentifier oid18;
    public static final ASN1ObjectIdentifier oid19;
    public static final ASN1ObjectIdentifier oid20;
    public static final ASN1ObjectIdentifier oid21;
    public static final ASN1ObjectIdentifier oid22;
    public static final ASN1ObjectIdentifier oid23;
    public static final ASN1ObjectIdentifier oid24;
    public static final ASN1ObjectIdentifier oid25;
    public static final ASN1ObjectIdentifier oid26;
    public static final ASN1ObjectIdentifier oid27;
    public static final ASN1ObjectIdentifier oid28;
    public static final ASN1ObjectIdentifier oid29;
    public static final ASN1ObjectIdentifier oid30;
    public static final ASN1ObjectIdentifier oid31;

    // decodes the string constants
    static {
        // Has one slot per field and is filled in the order segments appear across both encoded
        // sources. A 32nd segment would throw ArrayIndexOutOfBoundsException.
        String[] decoded = new String[31];
        String encoded = "";
        // end bounds the first source and slen is the first segment's length. Each later length is
        // the single char right after the previous segment. For example, a segment at 0 with
        // length 9 covers chars 0 to 8, char 9 holds the next length, and the next segment starts
        // at 10.
        int end = 329;
        char slen = '\t';
        int position = -1;
        int idx = 0;
        outer:
        while (true) {
            // Every segment of the first source is decoded with key 122. Segments of the second
            // source are decoded inside the inner loop with key 29.
            int key = 122;
            int start = position + 1;
            String substring = encoded.substring(start, start + slen);
            boolean firstPass = true;
            while (true) {
                final String value = decode(substring, key);
                int next;
                // firstPass is true only for the segment read at the top of the outer loop. While
                // the first source has more text, break goes back to the outer loop for its next
                // segment.
                if (firstPass) {
                    final int nextIdx = idx + 1;
                    decoded[idx] = value;
                    position = start + slen;
                    if (position < end) {
                        slen = encoded.charAt(position);
                        idx = nextIdx;
                        break;
                    }
                    // The first source is used up, so reading switches to the second source with
                    // bound 28 and first length 9. Setting next to -1 makes its first segment
                    // start at index 0.
                    encoded = "";
                    idx = nextIdx;
                    slen = '\t';
                    end = 28;
                    next = -1;
                } else {
                    final int nextIdx = idx + 1;
                    decoded[idx] = value;
                    next = start + slen;
                    // Reading ends once a decoded segment reaches the second bound, so no length
                    // char after it is read.
                    if (next >= end) {
                        break outer;
                    }
                    slen = encoded.charAt(next);
                    idx = nextIdx;
                }
                start = next + 1;
                substring = encoded.substring(start, start + slen);
                key = 29;
                firstPass = false;
            }
        }
        // Moving any of these assignments changes which decoded identifier that constant holds.
        oid1 = new ASN1ObjectIdentifier(decoded[1]);
        oid2 = new ASN1ObjectIdentifier(decoded[28]);
        oid3 = new ASN1ObjectIdentifier(decoded[20]);
        oid4 = new ASN1ObjectIdentifier(decoded[12]);
        oid5 = new ASN1ObjectIdentifier(decoded[26]);
        oid6 = new ASN1ObjectIdentifier(decoded[2]);
        oid7 = new ASN1ObjectIdentifier(decoded[8]);
        oid8 = new ASN1ObjectIdentifier(decoded[9]);
        oid9 = new ASN1ObjectIdentifier(decoded[29]);
        oid10 = new ASN1ObjectIdentifier(decoded[17]);
        oid11 = new ASN1ObjectIdentifier(decoded[21]);
        oid12 = new ASN1ObjectIdentifier(decoded[22]);
        oid13 = new ASN1ObjectIdentifier(decoded[13]);
        oid14 = new ASN1ObjectIdentifier(decoded[27]);
        oid15 = new ASN1ObjectIdentifier(decoded[15]);
        oid16 = new ASN1ObjectIdentifier(decoded[5]);
        oid17 = new ASN1ObjectIdentifier(decoded[18]);
        oid18 = new ASN1ObjectIdentifier(decoded[24]);
        oid19 = new ASN1ObjectIdentifier(decoded[3]);
        oid20 = new ASN1ObjectIdentifier(decoded[0]);
        oid21 = new ASN1ObjectIdentifier(decoded[7]);
        oid22 = new ASN1ObjectIdentifier(decoded[23]);
        oid23 = new ASN1ObjectIdentifier(decoded[25]);
        oid24 = new ASN1ObjectIdentifier(decoded[4]);
        oid25 = new ASN1ObjectIdentifier(decoded[19]);
        oid26 = new ASN1ObjectIdentifier(decoded[30]);
        oid27 = new ASN1ObjectIdentifier(decoded[10]);
        oid28 = new ASN1ObjectIdentifier(decoded[16]);
        oid29 = new ASN1ObjectIdentifier(decoded[14]);
        oid30 = new ASN1ObjectIdentifier(decoded[11]);
        oid31 = new ASN1ObjectIdentifier(decoded[6]);
    }

    /**
     * XORs each char with key combined with a mask that repeats every seven positions. For
     * example, index 9 gives 9 % 7 = 2, so mask 53 applies and the char becomes c ^ (53 ^ key).
     * Interning makes equal results share one String instance.
     */
    private static String decode(String encodedSubstring, int key) {
        final char[] chars = encodedSubstring.toCharArray();
        final int keyLen = chars.length;
        for (int keyIdx = 0; keyIdx < keyLen; keyIdx++) {
            int mask;
            switch (keyIdx % 7) {
                case 0:
                    mask = 44;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 29;
                    break;
                case 4:
                    mask = 127;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 78;
                    break;
            }
            chars[keyIdx] = (char) (chars[keyIdx] ^ (mask ^ key));
        }
        return new String(chars).intern();
    }

    /**
     * The constructor is private, so the class is used only through its static fields.
     */
    private ObjectIdentifiers() {
        // hide constructor
    }

}
