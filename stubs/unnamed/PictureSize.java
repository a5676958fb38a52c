package unnamed;

/** Stand-in for the host's picture size: width and height in pixels. */
public final class PictureSize {
    public final int width;
    public final int height;

    private PictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PictureSize of(int width, int height) {
        return new PictureSize(width, height);
    }
}
