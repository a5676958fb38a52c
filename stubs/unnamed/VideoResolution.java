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
}
