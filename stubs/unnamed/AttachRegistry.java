// Stand-in for the host's shared set of attached per-camera resources and its lock.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AttachRegistry {
    public final Object lock = new Object();
    public final Set attached = new HashSet();
}
