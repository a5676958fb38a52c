// Stand-in for the host's metadata of a stored item: its values by name.
package unnamed;

import java.util.Map;

public class Metadata {
    public final Map<String, Object> values;

    public Metadata(Map<String, Object> values) {
        this.values = values;
    }
}
