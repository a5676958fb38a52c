// Stand-in for the host's protocol-message helper under its obfuscated name: a(values, list) adds
// the values to a repeated field.
package unnamed;

import java.util.List;

public final class paw {
    private paw() {}

    public static void a(Iterable values, List list) {
        for (Object value : values) {
            list.add(Preconditions.checkNotNull(value));
        }
    }
}
