// Stand-in for the host's camera orientation sample, in degrees.
package unnamed;

public interface CameraOrientationBase {
    float pitchDegrees();

    float rollDegrees();

    float getYaw();

    float getPitch();
}
