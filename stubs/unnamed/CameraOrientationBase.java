// Stand-in for the host's camera orientation sample, in degrees: the base of CameraOrientation.
package unnamed;

public abstract class CameraOrientationBase {
    public abstract int getDeviceRotationDegrees();

    public abstract float getPitchDegrees();

    public abstract float getRollDegrees();
}
