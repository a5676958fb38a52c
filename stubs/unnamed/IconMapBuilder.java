// Stand-in for the host's builder of an unmodifiable map.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IconMapBuilder {

    private final Map<Object, Object> entries = new LinkedHashMap<>();

    public IconMapBuilder put(Object key, Object value) {
        EntryPreconditions.checkEntryNotNull(key, value);
        entries.put(key, value);
        return this;
    }

    public IconMap build() {
        return new IconMap(entries);
    }
}
