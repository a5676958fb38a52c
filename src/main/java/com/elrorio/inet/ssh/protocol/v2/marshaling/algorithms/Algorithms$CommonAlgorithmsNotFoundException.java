/*
 * Checked exception raised when two key-exchange offers share no algorithm in a required category.
 * Its only constructor passes one fixed message, which the static initializer builds once.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

public class Algorithms$CommonAlgorithmsNotFoundException extends Exception {

    private static final String MESSAGE;

    // Decodes the encoded message text.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // The XOR key for each char depends on its index modulo 7, combined with a constant,
            // so the text decodes the same way on every run.
            int mod = i % 7;
            chars[i] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 61 : 19 : 8 : 115 : 40 : 113 : 88) ^ 0x52));
        }
        // Interning lets every instance share the same message string.
        MESSAGE = new String(chars).intern();
    }

    public Algorithms$CommonAlgorithmsNotFoundException() {
        super(MESSAGE);
    }
}
