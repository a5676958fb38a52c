// Stand-in for the host's frame timestamp: nanoseconds since boot, as the camera stamps frames.
package unnamed;

import android.os.SystemClock;

public class FrameTimestamp {
    public final long nanos;

    public FrameTimestamp(long nanos) {
        this.nanos = nanos;
    }

    public static long toEpochMillis(FrameTimestamp timestamp) {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - timestamp.nanos) / 1000000L;
    }
}
