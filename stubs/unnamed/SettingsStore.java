// Stand-in for the host's settings store: it keeps values by key; a flag never set reads false.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SettingsStore implements SettingsEditor {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.getOrDefault(key, false);
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void set(String key, Object value) {
        put(key, value);
    }
}
