// Stand-in for the host's orientation helpers: the degrees of a UI orientation.
package unnamed;

public final class Orientations {
    private Orientations() {}

    public static float toDegrees(UiOrientation orientation) {
        return orientation.degrees;
    }
}
