// Stand-in for the host's scorer of a frame's bundle; absent when it has none.
package unnamed;

public interface BundleScorer {
    nza score(Frame frame, FrameInfo frameInfo);
}
