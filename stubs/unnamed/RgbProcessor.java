// Stand-in for the host's RGB processor: its encoder converts the results.
package unnamed;

import android.media.MediaFormat;

public class RgbProcessor {
    public final RgbEncoder converter;

    public RgbProcessor(GcamExifBuilder exifBuilder, RgbRequestFactory requestFactory, Logger logger, Capabilities capabilities, RgbEncoder converter, MediaFormat inputFormat, MediaFormat outputFormat) {
        this.converter = converter;
    }
}
