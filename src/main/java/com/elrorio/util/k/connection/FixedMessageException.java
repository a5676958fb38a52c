/*
 * CodecException whose no-argument constructor always uses one fixed message, built once by the
 * static initialiser.
 */
package com.elrorio.util.k.connection;

public class FixedMessageException extends CodecException {

    public FixedMessageException() {
        // defaultMessage is assigned in the static block, which completes before any instance can
        // be constructed.
        super(defaultMessage);
    }

    private static final String defaultMessage;

    // decodes the default message
    static {
        char[] chars = "".toCharArray();
        // Each character is XORed with a key picked by its index modulo 7 and then XORed with 70,
        // so the key pattern repeats every seven characters; index 9 uses case 2.
        for (int i = 0, l = chars.length; i < l; i++){
            char aChar = chars[i];
            int m;
            switch (i % 7) {
                case 0:
                    m = 'U';
                    break;
                case 1:
                    m = 'd';
                    break;
                case 2:
                    m = 20;
                    break;
                case 3:
                    m = 127;
                    break;
                case 4:
                    m = 'd';
                    break;
                case 5:
                    m = '/';
                    break;
                default:
                    m = '|';
                    break;
            }
            chars[i] = (char)(aChar ^ (m ^ 70));
        }
        defaultMessage = new String(chars).intern();
    }
}
