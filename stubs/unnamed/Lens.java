// Stand-in for the host's lens a capture session may be built with.
package unnamed;

public class Lens {

    /** An aspect ratio also stands as a Lens: the long side over the short one; WIDE is 16:9. */
    public static final Lens WIDE = ofSides(16, 9);
    private float ratio;

    public static Lens of(android.util.Size size) {
        return ofSides(size.getWidth(), size.getHeight());
    }

    public static Lens of(ImageDescriptor descriptor) {
        return ofSides(descriptor.width, descriptor.height);
    }

    private static Lens ofSides(int width, int height) {
        Lens lens = new Lens();
        lens.ratio = (float) Math.max(width, height) / Math.min(width, height);
        return lens;
    }

    public boolean matches(Lens other) {
        return Math.abs(ratio - other.ratio) < 0.01f;
    }
}
