// Stand-in for the host's video resolution enum (also written CameraInfo by some callers).
package unnamed;

public enum VideoResolution {
    RES_QCIF(2),
    RES_QVGA(7),
    RES_CIF(3),
    RES_480P(4),
    RES_720P(5),
    RES_1080P(6),
    RES_2160P(8);

    /** The android.media.CamcorderProfile quality of this resolution. */
    public final int quality;

    VideoResolution(int quality) {
        this.quality = quality;
    }

    /** The frame size of this resolution, landscape. */
    public ImageDescriptor getDescriptor() {
        switch (this) {
            case RES_QCIF:
                return new ImageDescriptor(176, 144);
            case RES_QVGA:
                return new ImageDescriptor(320, 240);
            case RES_CIF:
                return new ImageDescriptor(352, 288);
            case RES_480P:
                return new ImageDescriptor(720, 480);
            case RES_720P:
                return new ImageDescriptor(1280, 720);
            case RES_1080P:
                return new ImageDescriptor(1920, 1080);
            default:
                return new ImageDescriptor(3840, 2160);
        }
    }

    public long pixelCount() {
        return getDescriptor().pixelCount();
    }
}
