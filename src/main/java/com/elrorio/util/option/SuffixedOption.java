/*
 * An option whose value is the token right after its matched name. consume marks the name token,
 * then takes the next token from the cursor and marks it too. The suffix is used only in the text
 * from describe.
 */
package com.elrorio.util.option;

import com.elrorio.util.Preconditions;
import com.elrorio.util.ListCursor;

public class SuffixedOption extends BaseOption {

    private static final String message;

    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 23; break;
                case 1: mask = 63; break;
                case 2: mask = 38; break;
                case 3: mask = 18; break;
                case 4: mask = 107; break;
                case 5: mask = 101; break;
                default: mask = 78; break;
            }
            chars[pos] = (char) (chars[pos] ^ (mask ^ 0x79));
        }
        message = new String(chars).intern();
    }

    private String suffix;

    public SuffixedOption(String name, String suffix, boolean required, int priority) {
        super(name, required, priority);
        // A null suffix is refused here, since describe concatenates it.
        Preconditions.checkNotNull(suffix);
        this.suffix = suffix;
    }

    public SuffixedOption(String name, boolean required, int priority) {
        // Falls back to the shared default suffix from BaseOption.
        this(name, defaultSuffix, required, priority);
    }

    @Override
    protected String consume(Token token, ListCursor args) {
        super.consume(token, args);
        Token next = (Token) args.next();
        // A value token already taken by another option fails this state check, so two options
        // cannot claim the same value.
        Preconditions.checkState(!next.consumed, message);
        next.consumed = true;
        return next.value;
    }

    @Override
    protected String describe() {
        return name + defaultMarker + suffix + defaultMarker;
    }

    public String getSuffix() {
        return suffix;
    }

}
