/*
 * Tells whether a frame's images suit FastMomentsHdr. test expects a Collection of FrameImage and
 * passes only when it holds at least one RAW10 image and every RAW10 image has a HardwareBuffer.
 * Each failure is reported as a warning through the wrapped implementation's logger.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;

import com.google.android.apps.camera.moments.FastMomentsHdrImpl;

import java.util.function.Predicate;

import java.util.Collection;

/**
 * Predicate used to check whether a frame can be processed by FastMomentsHdr
 */
public final class Raw10FrameCheck implements Predicate {
    private final FastMomentsHdrImpl hdrImpl;

    public Raw10FrameCheck(final FastMomentsHdrImpl hdrImpl) {
        this.hdrImpl = hdrImpl;
    }

    /**
     * and, negate and or only forward to the Predicate default methods.
     */
    public final Predicate and(final Predicate other) {
        return Predicate.super.and(other);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(final Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(final Object images) {
        // The frame needs a RAW10 image, and every RAW10 image needs a non null HardwareBuffer.
        boolean foundRaw10 = false;
        for (final Object element : (Collection) images) {
            final FrameImage image = (FrameImage) element;
            // Images in other formats are ignored, so a collection holding only other formats, or
            // an empty one, ends in the no-RAW10 warning.
            if (image.getFormat() != ImageFormat.RAW10) {
                continue;
            }
            final HardwareBuffer hwBuffer = image.getHardwareBuffer();
            if (hwBuffer != null) {
                // Close unused hw buffer immediately
                hwBuffer.close();
                foundRaw10 = true;
            } else {
                this.hdrImpl.logger.logWarning(
                        "At least one image in frame has no HardwareBuffer. "
                                +
                                "Can't use FastMomentsHdr");
                // Returns at the first RAW10 image that lacks a buffer, leaving later images
                // unchecked; the buffers of RAW10 images seen before it are already closed.
                return false;
            }

        }
        if (!foundRaw10) {
            this.hdrImpl.logger.logWarning(
                    "No RAW10 image found in frame. "
                            +
                            "Can't use FastMomentsHdr");
            return false;
        }
        return true;
    }
}
