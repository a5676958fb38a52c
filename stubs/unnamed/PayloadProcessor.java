// Stand-in for the host's processor of a burst's completed frames.
package unnamed;

import java.util.List;

public interface PayloadProcessor {
    void process(List<Image> frames, Releasable releasable, CaptureRequest request);
}
