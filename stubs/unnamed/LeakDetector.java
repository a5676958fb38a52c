// Stand-in for the host's leak detection: whether it is on and the objects it tracks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LeakDetector {
    public static boolean enabled;
    public static final List<Object> tracker = new ArrayList<>();

    private LeakDetector() {}
}
