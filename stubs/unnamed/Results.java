// Stand-in for the host's capture results.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Results {
    private Results() {}

    public static List empty() {
        return Collections.emptyList();
    }
}
