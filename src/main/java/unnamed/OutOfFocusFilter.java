package unnamed;

/**
 * Frame filter that rejects out of focus frames
 */
final class OutOfFocusFilter implements FrameFilter {
    public OutOfFocusFilter() {}

    @Override
    public final String getName() {
        return "Out of focus";
    }

    @Override
    public final boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        // Only frame1's autofocus state is checked.
        return frame1.afState == 6;
    }
}
