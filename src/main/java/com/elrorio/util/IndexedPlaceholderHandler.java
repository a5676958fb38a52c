/*
 * Placeholder handler that collects the characters after an opening delimiter into a name until it
 * meets the closing delimiter. It then appends the argument at that numeric index and passes
 * control back to the next handler. The name buffer is cleared after each placeholder, so one
 * instance can serve a whole string.
 */
package com.elrorio.util;

public class IndexedPlaceholderHandler
        implements PlaceholderHandler {

    private final Object[] args;
    private final StringBuffer name;
    private final char open;
    private final char close;
    private PlaceholderHandler next;

    public IndexedPlaceholderHandler(char open, char close, Object[] args) {
        this.open = open;
        this.close = close;
        this.args = args;
        name = new StringBuffer();
    }

    @Override
    public PlaceholderHandler consume(char c, StringBuffer sb) {
        boolean debug = IoUtils.getDebugMode();
        char expectedCharacter = open;
        if (!debug) {
            // a doubled opening character stands for itself
            if (c == open && name.length() == 0) {
                sb.append(c);
                return next;
            }
            expectedCharacter = close;
        }
        if (c != expectedCharacter) {
            name.append(c);
            return this;
        }
        // resolve parses the name as an array index, so "{1}" with args {"a", "b"} appends "b"; a
        // non-numeric or out-of-range name throws.
        sb.append(resolve(name.toString()));
        name.setLength(0);
        return next;
    }

    protected String resolve(String name) {
        return args[Integer.parseInt(name)].toString();
    }

    @Override
    public void setNext(PlaceholderHandler next) {
        this.next = next;
    }
}
