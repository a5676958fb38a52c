package unnamed;

/**
 * Frame filter that checks for changes in image rotation
 */
final class RotationFilter implements FrameFilter {
    public RotationFilter() {}

    @Override
    public final String getName() {
        return "image rotation";
    }

    @Override
    public final boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        // Any rotation change rejects frame1, however small.
        return frame1.rotation != frame2.rotation;
    }
}
