/*
 * Checked exception whose fixed message is built once when the class loads, so every instance
 * carries the same text.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

public class Signer$InvalidSignatureException extends Exception {

    private static final String MESSAGE;

    // message text, decoded once at class load
    static {
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int j = 0; count > j; j++) {
            char ch = chars[j];
            int k = j % 7;
            int key = 1;
            if (k != 0) {
                if (k != 1) {
                    if (k != 2) {
                        key = k != 3 ? k != 4 ? k != 5 ? 72 : 114 : 46 : 119;
                    }
                } else {
                    key = 28;
                }
            } else {
                key = 30;
            }
            // Each character is XORed with 0x11 combined with a key picked by its position modulo
            // 7. The key sequence therefore repeats every seven characters.
            chars[j] = (char) (ch ^ (0x11 ^ key));
        }
        MESSAGE = new String(chars).intern();
    }

    public Signer$InvalidSignatureException() {
        super(MESSAGE);
    }

}
