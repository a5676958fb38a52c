// Stand-in for the host's sample of the orientation tracker that frame scoring reads: yaw and pitch.
package unnamed;

public interface OrientationSample {
    float getYaw();

    float getPitch();
}
