/*
 * Presents one timestamp as a TimestampSource. getTimestamps builds a fresh one-element list with
 * Arrays.asList on every call, so it is fixed-size and callers cannot add or remove entries. Scale
 * and bias are zero and location is absent.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

final class SingleTimestamp implements TimestampSource {
    final long timestamp;

    public SingleTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final List getTimestamps() {
        final Object singletonList = Arrays.asList(new Long[]{
                this.timestamp});
        return (List) singletonList;
    }

    @Override
    public final float getBias() {
        return 0.0f;
    }

    @Override
    public final float getScale() {
        return 0.0f;
    }

    @Override
    public final Maybe getLocation() {
        return Absent.INSTANCE;
    }
}
