/*
 * One burst of frames, kept in insertion order by FrameRankDropPolicy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class FrameGroup {
    final List frames;

    public FrameGroup() {
        final List frames = new ArrayList();
        this.frames = frames;
    }
}
