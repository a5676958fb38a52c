// Stand-in for the host's map maker: create(size, keysAndValues) from an array that alternates
// keys and values.
package unnamed;

import java.util.Arrays;

public final class MapFactory {

    private MapFactory() {}

    public static IconMap create(int size, Object[] keysAndValues) {
        return IconMap.of(Arrays.copyOf(keysAndValues, size * 2));
    }
}
