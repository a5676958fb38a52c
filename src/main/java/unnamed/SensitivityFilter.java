package unnamed;

/**
 * Frame filter that checks for substantial changes in ISO/shutter speed/gain
 */
final class SensitivityFilter implements FrameFilter {
    public SensitivityFilter() {}

    @Override
    public final String getName() {
        return "total sensitivity";
    }

    // Rejects when the total sensitivity differs by more than 15%
    @Override
    public final boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        long iso2 = frame2.iso * frame2.exposureTimeNs * frame2.gain / 100L;

        // The 15% tolerance is taken from frame2's value. For example, with frame2 at 1000, frame1
        // passes from 850 to 1150.
        return Math.abs(frame1.iso * frame1.exposureTimeNs * frame1.gain / 100L - iso2) > iso2 * 0.15f;
    }
}
