/*
 * Exposes one burst's frame timestamps as a TimestampSource. It returns the list it was built with
 * rather than a copy, reports zero scale and bias, and has no location.
 */
package unnamed;

import java.util.List;

final class FrameTimestampList implements TimestampSource {
    final List timestamps;

    public FrameTimestampList(final List timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public final List getTimestamps() {
        return timestamps;
    }

    @Override
    public final float getScale() {
        return 0.0f;
    }

    @Override
    public final float getBias() {
        return 0.0f;
    }

    @Override
    public final Maybe getLocation() {
        return Absent.INSTANCE;
    }
}
