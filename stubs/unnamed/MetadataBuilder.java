// Stand-in for the host's metadata builder: keeps the values put into it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MetadataBuilder {
    public final Map<String, Object> values = new HashMap<>();

    public Metadata build() {
        return new Metadata(new HashMap<>(values));
    }
}
