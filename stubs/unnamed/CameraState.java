// Stand-in for the host's IMAX capture state: orientation, activity, sweep velocity and pan angles.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraState {
    public final AtomicBoolean captureReady = new AtomicBoolean(false);
    public Capture capture;
    public double panX;
    public double panY;
    public int rotationDegrees;
    public boolean landscape;
    public boolean active;
    public float velocity;

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isActive() {
        return active;
    }

    public float getVelocity() {
        return velocity;
    }
}
