/*
 * Strategy that maps a frame timestamp to a FrameDecision.
 */
package unnamed;

public interface FrameDecider {
    FrameDecision decide(long timestampUs);
}
