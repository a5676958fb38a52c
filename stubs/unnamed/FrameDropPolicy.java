// Stand-in for the host's policy that picks which queued frame to drop.
package unnamed;

import java.util.List;

public interface FrameDropPolicy {
    int selectDropIndex(List frames);

    TimestampSource wrapTimestamp(long timestamp);

    List getBurstTimestamps();
}
