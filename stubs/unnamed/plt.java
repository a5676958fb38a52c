// Stand-in for the host's map provider builder under its obfuscated name: a(key, provider) puts,
// a() builds.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class plt {

    private final Map<Object, Provider2> providers;

    plt(int size) {
        this.providers = new LinkedHashMap<>(size);
    }

    public void a(Object key, Provider2 provider) {
        providers.put(Preconditions2.checkNotNull(key, "key"), Preconditions2.checkNotNull(provider, "provider"));
    }

    public plz a() {
        return new plz(providers);
    }
}
