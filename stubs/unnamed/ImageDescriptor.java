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

    public long pixelCount() {
        return (long) width * height;
    }
}
