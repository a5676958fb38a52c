/*
 * Expands placeholders by running a two-handler state machine over the string one character at a
 * time. A literal handler copies text until the open delimiter. A placeholder handler then reads
 * the name up to the close delimiter, appends its value from a map or argument array, and hands
 * back to the literal handler. Braces are the default delimiters.
 */
package com.elrorio.util;

import java.util.Map;

public class Placeholders {

    private Placeholders() {
            // only here to make constructor private
    }

    public static String expand(String s, char open, char close, Map<String, String> map) {
        return expand(s,
                new LiteralHandler(open),
                new MapPlaceholderHandler(open, close, map));
    }

    public static String expand(String s, char open, char close, Object[] args) {
        return expand(s,
                new LiteralHandler(open),
                new IndexedPlaceholderHandler(open, close, args));
    }

    public static String expand(String s, PlaceholderHandler start, PlaceholderHandler finish) {
        // Linking each handler to the other closes the loop; consume returns whichever handler
        // should see the next character.
        start.setNext(finish);
        finish.setNext(start);
        boolean notDebug = IoUtils.isNotDebugMode();
        StringBuffer sb = new StringBuffer();

        for (int i = 0, n = s.length(); i < n; i++) {
            // If the input ends inside an unclosed placeholder, the gathered name is lost, because
            // nothing after the loop flushes it.
            start = start.consume(s.charAt(i), sb);
            if (!notDebug) {
                break;
            }
        }
        return sb.toString();
    }

    public static String expand(String s, Map<String, String> map) {
        return expand(s, '{', '}', map);
    }

    public static String expand(String s, Object... args) {
        return expand(s, '{', '}', args);
    }
}
