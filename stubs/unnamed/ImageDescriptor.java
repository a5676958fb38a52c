// Stand-in for the host's image size: width and height in pixels.
package unnamed;

public class ImageDescriptor {
    public final int width;
    public final int height;

    public ImageDescriptor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getRatio() {
        return (double) width / height;
    }

    /** The same size with the short side as width. */
    public ImageDescriptor toPortrait() {
        return new ImageDescriptor(Math.min(width, height), Math.max(width, height));
    }

    public AspectRatio ratio() {
        return new AspectRatio((float) Math.max(width, height) / Math.min(width, height));
    }

    public android.util.Size toResolution() {
        return new android.util.Size(width, height);
    }

    public ImageDescriptor transpose() {
        return new ImageDescriptor(height, width);
    }

    public long pixelCount() {
        return (long) width * height;
    }
}
