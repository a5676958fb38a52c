/*
 * Holds one algorithm name together with the Signer that handles it; ComponentSigner stores each
 * entry under the upper-cased name and hands sign and verify calls to its signer field.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.util.Preconditions;

public class ComponentSigner$Entry {

    /**
     * Two strings set once by the static initializer; toString puts index 1 before the algorithm
     * and index 0 before the signer.
     */
    private static final String[] messages;
    public final String algorithm;
    public final Signer signer;

    /**
     * Both arguments go through Preconditions.checkNotNull before being assigned, and since the
     * fields are final they cannot be reassigned after construction.
     */
    public ComponentSigner$Entry(String algorithm, Signer signer) {
        Preconditions.checkNotNull((Object) algorithm);
        this.algorithm = algorithm;
        Preconditions.checkNotNull(signer);
        this.signer = signer;
    }

    @Override
    public String toString() {
        return messages[1] + algorithm + "" + messages[0] + signer + "";
    }

    // Decodes the message strings used by this class.
    static {
        String[] decoded = new String[2];
        char segmentLength = '\t';
        int end = -1;
        int index = 0;
        // Each pass takes the next segment, whose length is the character just after the previous
        // segment (the first length is 9, so the first segment spans 0 to 9), XORs each character
        // with a key chosen by its position modulo 7, and stores the result; the loop stops once a
        // segment ends at 28 or beyond.
        while (true) {
            int start = end + 1;
            end = segmentLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int j = 0; chars.length > j; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 0x4b;
                        break;

                    case 1:
                        key = 0x31;
                        break;

                    case 2:
                        key = 0x7c;
                        break;

                    case 3:
                        key = 0x47;
                        break;

                    case 4:
                        key = 0x5e;
                        break;

                    case 5:
                        key = 0x45;
                        break;

                    default:
                        key = 0x4d;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 28) {
                messages = decoded;
                break;
            }
            segmentLength = "".charAt(end);
        }
    }
}
