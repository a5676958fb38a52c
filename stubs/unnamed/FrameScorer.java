// Stand-in for the host's frame scorer role.
package unnamed;

public interface FrameScorer {
}
