// Stand-in for the host's feature keys: each value is the key under which Capabilities keeps it.
package unnamed;

public final class CameraFeature {
    public static final String IMAX = "CameraFeature.IMAX";

    private CameraFeature() {
    }
}
