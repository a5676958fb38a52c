// Stand-in for the host's ease animation: progress runs from 0 to 1 over the mode's duration.
package unnamed;

import android.os.SystemClock;

public class EaseAnimator {
    public AnimationMode mode;
    public float progress = 1.0F;
    private final long uncroppedDuration;
    private final long croppedDuration;
    private long startTime;

    public EaseAnimator(AnimationMode mode, long uncroppedDuration, long croppedDuration) {
        this.mode = mode;
        this.uncroppedDuration = uncroppedDuration;
        this.croppedDuration = croppedDuration;
    }

    public void reset() {
        startTime = SystemClock.elapsedRealtime();
        progress = 0.0F;
    }

    public void update() {
        long duration = mode == AnimationMode.CROPPED ? croppedDuration : uncroppedDuration;
        progress = Math.min(1.0F, (SystemClock.elapsedRealtime() - startTime) / (float) duration);
    }
}
