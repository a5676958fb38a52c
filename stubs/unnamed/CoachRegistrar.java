// Stand-in for the host's HUD registry: the HUDs registered with their lifecycles.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoachRegistrar {

    public final Map<HudSpec, CoachLifecycle> huds = new LinkedHashMap<>();

    public void register(CoachLifecycle lifecycle, HudSpec spec) {
        huds.put(spec, lifecycle);
    }
}
