package unnamed;

/**
 * Decides whether a frame should be rejected when compared with another frame.
 */
public interface FrameFilter {
    /**
     * Gets a string representing the filter's name.
     *
     * @return The name of the filter.
     */
    String getName();

    /**
     * Compares frames to determine if frame1 should be rejected.
     *
     * @param frame1 The frame being checked by this filter.
     * @param frame2 The frame it is compared with.
     * @return True if frame1 should be rejected.
     */
    boolean rejects(FrameInfo frame1, FrameInfo frame2);
}
