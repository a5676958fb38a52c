// Stand-in for the host's unmodifiable map: of(key, value, key, value, ...) keeps the given order.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Reads arguments as key, value pairs into an insertion-ordered map that entrySet exposes
 * unmodifiable.
 */
public final class IconMap extends AbstractMap<Object, Object> {

    private final Map<Object, Object> entries;

    IconMap(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public static IconMap of(Object... keysAndValues) {
        Map<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            EntryPreconditions.checkEntryNotNull(keysAndValues[i], keysAndValues[i + 1]);
            Preconditions.checkArgument(entries.put(keysAndValues[i], keysAndValues[i + 1]) == null, "duplicate key");
        }
        return new IconMap(entries);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }
}
