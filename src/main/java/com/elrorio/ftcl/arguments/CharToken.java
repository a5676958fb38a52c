/*
 * Carries one input character as a token. accept hands it to the visitor's visitChar, so the
 * current state decides what the character means. toString puts a prefix decoded at class load
 * before the character.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

public class CharToken extends Token<TokenVisitor> {

    private final static String prefix;

    static {
        // The prefix is decoded by XORing each character with 0x5f combined with a key picked by
        // index modulo 7. The key is 1 for slot 0.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            int key = 1;
            if (slot != 0) {
                key = slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 127 : 59 : 18 : 77 : 68 : 46;
            }
            chars[index] = (char) (ch ^ (0x5f ^ key));
        }
        prefix = new String(chars).intern();
    }
    /**
     * TextState, ClosingBraceState and LiteralMatcher read this field directly.
     */
    public final char character;

    public CharToken(char character) {
        this.character = character;
    }

    @Override

    public void accept(TokenVisitor visitor, TokenStream output)
            throws StateMachineException {
        visitor.visitChar(this, output);
    }

    @Override
    public String toString() {
        return prefix + character + "";
    }
}
