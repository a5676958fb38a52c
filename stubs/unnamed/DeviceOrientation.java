// Stand-in for the host's device orientation in degrees (0, 90, 180 or 270).
package unnamed;

public final class DeviceOrientation {

    public final int degrees;

    public DeviceOrientation(int degrees) {
        this.degrees = degrees;
    }
}
