// Stand-in for the host's string splitter under its obfuscated name: a(separator) makes one,
// c(text) splits the text at every separator.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class nzi {

    private final char separator;

    private nzi(char separator) {
        this.separator = separator;
    }

    public static nzi a(char separator) {
        return new nzi(separator);
    }

    public List<String> c(String text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator, start)) {
            parts.add(text.substring(start, index));
            start = index + 1;
        }
        parts.add(text.substring(start));
        return parts;
    }
}
