package unnamed;

/**
 * Frame filter that rejects frames if the motion is substantial enough to cause motion blur
 */
final class MotionBlurFilter implements FrameFilter {
    private final DistanceCalculator distanceCalculator;

    /**
     * The last frame1 seen. It is shared across calls and guarded by the synchronized rejects.
     */
    private FrameInfo previousFrame = null;

    public MotionBlurFilter(DistanceCalculator distanceCalculator) {
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public final String getName() {
        return "motion blur";
    }

    @Override
    public final synchronized boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        // frame2 is ignored. Only frames within 100 ms of the previous frame1 are checked, so the
        // first frame and frames after a gap are never rejected.
        if (previousFrame != null && Math.abs(frame1.timestamp - previousFrame.timestamp) <= 100000000L) {
            float pixelShift = distanceCalculator.distance(frame1, previousFrame);
            long exposureTime = frame1.exposureTimeNs;
            previousFrame = frame1;

            // For example, a shift of 50 with exposure 25,000,000 gives 1.25e9, which rejects.
            if (pixelShift * exposureTime > 1000000000) {
                // The pixel shift during the exposure is large, so the frame is potentially
                // blurry; the previous frame is cleared as well.
                previousFrame = null;
                return true;
            }
        } else {
            previousFrame = frame1;
        }

        return false;
    }
}
