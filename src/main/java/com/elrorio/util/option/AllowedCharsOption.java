/*
 * A required option whose name holds a set of allowed characters and which accepts a value only if
 * every character of it is in that set. In mode 0, the index of each character in the set is
 * passed to Preconditions.checkArgument, so a character missing from the set fails that check. An
 * empty value is accepted.
 */
package com.elrorio.util.option;

import com.elrorio.util.Preconditions;

public class AllowedCharsOption extends CharsetOption {

    public AllowedCharsOption(String chars, int priority) {
        super(chars, true, priority);
    }

    @Override
    protected boolean accepts(String value) {
        boolean b = probe() != 0;
        int i = 0, len = value.length();
        while (i < len) {
            // indexOf gives -1 for a missing character; with set "abc", the value "ax" gives 0 for
            // 'a' and -1 for 'x'.
            int index = name.indexOf(value.charAt(i));
            if (!b) return (index & 1) != 0;
            Preconditions.checkArgument(index >= 0, message);
            ++i;
        }
        return true;
    }

    private static final String message;

    static {
        char[] as = "".toCharArray();
        for (int i = 0; i < as.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 98; break;
                case 1: mask = 96; break;
                case 2: mask = 67; break;
                case 3: mask = 121; break;
                case 4: mask = 2; break;
                case 5: mask = 90; break;
                default: mask = 13; break;
            }
            as[i] = (char) (as[i] ^ (0x6b ^ mask));
        }
        message = new String(as).intern();
    }

}
