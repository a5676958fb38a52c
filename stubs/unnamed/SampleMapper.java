// Stand-in for the host's lookup of the sample values at a timestamp, by value type.
package unnamed;

import java.util.Map;

public interface SampleMapper {
    Map<Class<?>, Object> lookup(long timestamp);
}
