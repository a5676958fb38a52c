// Stand-in for the host's device-motion source: the latest 3x3 rotation matrix, guarded by itself.
package unnamed;

public class MotionSource {
    public final float[] rotationMatrix = new float[9];
}
