/*
 * Placeholder handler that gathers a name between the open and close delimiters and appends the
 * value mapped to it. It keeps the partial name between calls and returns the next handler once a
 * placeholder closes.
 */
package com.elrorio.util;

import java.util.Map;

public class MapPlaceholderHandler
        implements PlaceholderHandler {

    private final Map<String, String> values;
    private final StringBuffer name;
    private final char open;
    private final char close;
    private PlaceholderHandler next;

    public MapPlaceholderHandler(char open, char close, Map<String, String> map) {
        this.open = open;
        this.close = close;
        values = map;
        name = new StringBuffer();
    }

    @Override
    public PlaceholderHandler consume(char c, StringBuffer sb) {
        boolean notDebug = IoUtils.isNotDebugMode();
        char expectedCharacter = open;
        if (notDebug) {
            // a doubled opening character stands for itself
            if (c == open && name.length() == 0) {
                sb.append(c);
                return next;
            }
            expectedCharacter = this.close;
        }
        if (c != expectedCharacter) {
            name.append(c);
            return this;
        }
        // With the map {"user": "ann"}, the input "{user}" appends "ann".
        sb.append(lookup(name.toString()));
        name.setLength(0);
        return next;
    }

    protected String lookup(String key) {
        boolean debug = IoUtils.getDebugMode();
        String value = values.get(key);
        // A name missing from the map, or mapped to null, is written back as the bare name without
        // its delimiters, so "{x}" becomes "x".
        return debug || value != null
                ? value
                : key;
    }

    @Override
    public void setNext(PlaceholderHandler next) {
        this.next = next;
    }
}
