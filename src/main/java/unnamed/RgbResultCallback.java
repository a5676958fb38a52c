/*
 * Receives one FastMomentsHdr result for a single frame image and hands the outcome to an
 * RgbConsumer. Buffer and YUV results are both turned into a new FrameImage through the owner's
 * converter, using the request settings, the frame builder's config and the frame's timestamp and
 * scale. Errors are logged and forwarded to the consumer instead.
 */
package unnamed;

import android.hardware.HardwareBuffer;

import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.YuvImage;

final class RgbResultCallback implements ResultListener {
    final Logger logger;
    final FrameImage image;
    final RgbRequest request;
    final Frame frame;
    final FrameBuilder frameBuilder;
    final RgbConsumer consumer;
    final RgbProcessor owner;

    public RgbResultCallback(final RgbProcessor owner, final FrameImage image,
            final RgbRequest request,
            final FrameBuilder frameBuilder, final Frame frame,
            final RgbConsumer consumer, final Logger logger) {
        this.owner = owner;
        this.image = image;
        this.request = request;
        this.frameBuilder = frameBuilder;
        this.frame = frame;
        this.consumer = consumer;
        this.logger = logger;
    }

    @Override
    public final void onBufferResult(final HardwareBuffer hwBuffer,
            final ExifMetadata metadata) {
        // The input image is closed before conversion, so it is released even if convert or
        // consume throws.
        this.image.close();
        final RgbRequestParams params = new RgbRequestParams(this.request.settings,
                this.frameBuilder.config, this.frame.getTimestamp(), this.frame
                .getScale());
        final FrameImage newRgb = this.owner.converter.convert(params,
                hwBuffer, metadata);
        this.consumer.consume(newRgb);
    }

    @Override
    public final void onYuvResult(final YuvImage yuv, final ExifMetadata metaData) {
        this.image.close();
        final RgbRequestParams params = new RgbRequestParams(this.request.settings
                , this.frameBuilder.config, this.frame.getTimestamp(), this.frame
                .getScale());
        final FrameImage newRgb = this.owner.converter.convert(params,
                yuv, metaData);
        this.consumer.consume(newRgb);
    }

    @Override
    public final void onError(final RuntimeException runtime) {
        // As on success, the image is closed first; the consumer hears of the failure through
        // onError, so it must handle both outcomes.
        this.image.close();
        this.logger.logError("Couldn't retrieve Rgb result from FastMomentsHdr",
                runtime);
        this.consumer.onError(runtime);
    }
}
