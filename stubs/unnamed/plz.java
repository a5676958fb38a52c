// Stand-in for the host's map provider under its obfuscated name: each get() gathers a new map
// from the providers of its values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class plz implements Factory<Map> {

    private final Map<Object, Provider2> providers;

    plz(Map<Object, Provider2> providers) {
        this.providers = providers;
    }

    public static plt a(int size) {
        return new plt(size);
    }

    @Override
    public Map get() {
        Map map = new LinkedHashMap(providers.size());
        for (Map.Entry<Object, Provider2> entry : providers.entrySet()) {
            map.put(entry.getKey(), entry.getValue().get());
        }
        return map;
    }
}
