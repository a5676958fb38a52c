// Stand-in for the host's set of frame timestamps with their clock scale, bias and location.
package unnamed;

import java.util.List;

public interface TimestampSource {
    List getTimestamps();

    float getScale();

    float getBias();

    Maybe getLocation();
}
