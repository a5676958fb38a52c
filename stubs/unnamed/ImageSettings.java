// Stand-in for the host's store of frame quality scores.
package unnamed;

import java.util.List;

public interface ImageSettings {
    boolean isAvailable();

    FrameScore getScore(long timestamp);

    List getAllScores();

    FrameScore getNearestScore(long timestamp);
}
