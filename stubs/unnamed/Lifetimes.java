// Stand-in for the host's lifetimes by scope: scope() hands out the list of parts closed with it.
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Lifetimes {

    private final Map<LifetimeScope, List<Object>> scopes = new EnumMap<>(LifetimeScope.class);

    public List<Object> scope(LifetimeScope scope) {
        return scopes.computeIfAbsent(scope, key -> new ArrayList<>());
    }
}
