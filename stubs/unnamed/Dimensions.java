// Stand-in for the host GL library's size of a framebuffer or texture.
package unnamed;

public final class Dimensions {
    public final int width;
    public final int height;

    private Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Dimensions of(int width, int height) {
        return new Dimensions(width, height);
    }
}
