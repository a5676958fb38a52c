// Stand-in for the host's encoder format builder: a video MediaFormat of the size, bitrate and
// mime type given, with the color format when the capability holds one.
package unnamed;

import android.media.MediaFormat;

public final class MediaFormats {

    private MediaFormats() {}

    public static MediaFormat create(ImageDescriptor size, int bitrate, String mimeType, Maybe colorFormat) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, size.width, size.height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        if (colorFormat.isPresent()) {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, (Integer) colorFormat.get());
        }
        return format;
    }
}
