/*
 * Common base for options that pull a value out of a ListCursor of Token objects. Each option
 * holds a name, a required flag and a priority. parse either looks only at the token at position
 * priority, through parseFirst, or scans every token when priority is Integer.MAX_VALUE, through
 * scan. The first unconsumed token that accepts approves is marked consumed and its value
 * returned. If nothing matches, defaultValue throws for a required option and returns null
 * otherwise. Subclasses override accepts, consume and describe, and a static mode shared by all
 * instances switches between code paths.
 */
package com.elrorio.util.option;

import com.elrorio.util.Preconditions;
import com.elrorio.util.ListCursor;
import com.elrorio.util.Preconditions;

public abstract class BaseOption implements Option {

    protected static final String defaultPrefix = "";
    protected static final String defaultSuffix = "";
    protected static final String defaultSeparator = "";
    protected static final String defaultMarker = "";
    /**
     * Static, so changing it affects parsing, equality, hashing and text for every option at once.
     */
    private static int mode;
    private static final String[] strings;

    /**
     * accepts compares against this by default; AllowedCharsOption stores its character set here
     * and ListOption its first alternative.
     */
    protected String name;
    protected boolean required;
    /**
     * Serves both as the cursor position parseFirst reads and as the sort key for compareTo.
     */
    protected int priority;

    protected BaseOption(String name, boolean required, int priority) {
        Preconditions.checkNotEmpty(name);
        // Checks priority against the range 0 to Integer.MAX_VALUE before it is stored.
        Preconditions.checkRange(priority, 0, Integer.MAX_VALUE, strings[1]);
        this.name = name;
        this.required = required;
        this.priority = priority;
    }

    // decodes the message table
    static {
        String[] decoded = new String[2];
        // Class initialisation sets the shared mode to 0, the normal parsing path, before any
        // instance exists.
        setMode(0);
        char length = '\u001b';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0: mask = 86; break;
                    case 1: mask = 76; break;
                    case 2: mask = 83; break;
                    case 3: mask = 108; break;
                    case 4: mask = 101; break;
                    case 5: mask = 124; break;
                    default: mask = 87; break;
                }
                chars[pos] = (char) (chars[pos] ^ (mask ^ 0x65));
            }
            decoded[count++] = new String(chars).intern();
            if (end >= 40) {
                strings = decoded;
                break;
            }
            length = "".charAt(end);
        }
    }

    /**
     * Sets the mode shared by all BaseOption instances.
     * @param mode the mode.
     */
    public static void setMode(int mode) {
        BaseOption.mode = mode;
    }

    /**
     * Returns the mode shared by all BaseOption instances.
     * @return the mode.
     */
    public static int getMode() {
        return mode;
    }

    /**
     * Returns 15 in mode 0 and 0 otherwise; callers only test the result against zero.
     */
    public static int probe() {
        return getMode() == 0 ? 0xF : 0x0;
    }

    public int compareByPriority(Option o) {
        // Lower priority sorts first, so sorting options puts the positional ones before those at
        // Integer.MAX_VALUE that scan.
        return Integer.valueOf(getPriority()).compareTo(Integer.valueOf(o.getPriority()));
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Marking the token consumed makes later options that share the same cursor skip it; the
     * cursor itself is unused here but lets subclasses read further tokens.
     */
    protected String consume(Token verified, ListCursor args) {
        verified.consumed = true;
        return verified.value;
    }

    @Override
    public String parse(ListCursor args) {
        Preconditions.checkNotNull(args);
        if (getMode() == 0 && priority != Integer.MAX_VALUE)
            return parseFirst(args);
        return scan(args);
    }

    protected boolean accepts(String name) {
        return this.name.equals(name);
    }

    protected String scan(ListCursor args) {
        boolean b = getMode() != 0;
        // Each scan restarts from the first token, so the result does not depend on where earlier
        // options left the cursor.
        args.rewind();
        while (args.hasNext()) {
            Token token = (Token)args.next();
            if (b) break;
            // The consumed check lets options that accept the same text take successive tokens;
            // two wildcard options scanning in turn get the first and second unconsumed tokens.
            if (accepts(token.value) && !token.consumed) return consume(token, args);
        }
        return defaultValue();
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    protected String parseFirst(ListCursor args) {
        boolean b = getMode() == 0;
        try {
            // Only the token at this position is examined; a priority-2 option ignores a matching
            // token anywhere else.
            args.setPosition(priority);
            Token token = (Token) args.current();
            if (b && accepts(token.value) && !token.consumed) return consume(token, args);
        } catch (Exception e) { /* ignore */ }
        return defaultValue();
    }

    @Override
    public int compareTo(Object o) {
        return compareByPriority((Option) o);
    }

    protected String defaultValue() {
        if (required) {
            throw new IllegalArgumentException(strings[0]);
        }
        return null;
    }

    /**
     * Returns the text used by {@link #toString()}; by default {@link #getName()}.
     * @return a String description of this Option
     */
    protected String describe() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        boolean b = getMode() != 0;
        if (!b) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
        }
        BaseOption other = (BaseOption) (b ? getClass() : o);
        // Compares the same three fields that hashCode mixes, so equal options hash alike.
        return priority == other.priority && required == other.required && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        boolean b = probe() != 0;
        // For name hash h, required true and priority 3, the result is (h*29 + 1)*29 + 3.
        int result = name.hashCode() * 29;
        result += required ? 1 : 0;
        result *= 29;
        result += priority;
        if (!b) Preconditions.setState(new int[4]);
        return result;
    }

    @Override
    public String toString() {
        return probe() == 0 ? describe() : (!required ? defaultPrefix + describe() + "" : describe());
    }

}
