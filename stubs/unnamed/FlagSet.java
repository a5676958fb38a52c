// Stand-in for the host's reader of feature flags: the flags switched on.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class FlagSet {

    public final Set<FeatureFlag> enabled = new HashSet<>();

    public boolean isEnabled(FeatureFlag flag) {
        return enabled.contains(flag);
    }
}
