// Stand-in for the host's scorer of a frame's content.
package unnamed;

public interface ContentScorer {
    float score(Frame frame, FrameInfo frameInfo);
}
