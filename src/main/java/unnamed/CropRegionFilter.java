package unnamed;

import android.graphics.Rect;

/**
 * Frame filter that checks for changes in the active sensor crop region
 */
final class CropRegionFilter implements FrameFilter {
    public CropRegionFilter() {}

    @Override
    public final String getName() {
        return "crop region";
    }

    @Override
    public final boolean rejects(FrameInfo frame1, FrameInfo frame2) {
        Rect cropRegion1 = frame1.cropRegion;
        Rect cropRegion2 = frame2.cropRegion;

        // If we have no information about the crop region, reject this frame
        if (cropRegion1 == null || cropRegion2 == null) {
            return true;
        }

        // Only size is compared. A region that moves without resizing passes.
        float diff = (float) Math.hypot(cropRegion1.width() - cropRegion2.width(), cropRegion1.height() - cropRegion2.height());

        // Rect sizes are integers, so a one pixel difference already exceeds this bound.
        return diff > 1e-6f;
    }
}
