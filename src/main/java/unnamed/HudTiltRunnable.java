/*
 * Posted to the HUD view to show the tilt indicator at a roll angle in radians; the view is
 * invalidated only when the change from the last drawn value is large enough.
 */
package unnamed;

import com.google.android.apps.camera.coach.CameraCoachHudView;

final class HudTiltRunnable implements Runnable {
    private final CameraCoachHudView hudView;
    private final float tilt;

    public HudTiltRunnable(CameraCoachHudView cameraCoachHudView, float tilt) {
        this.hudView = cameraCoachHudView;
        this.tilt = tilt;
    }

    @Override
    public final void run() {
        CameraCoachHudView cameraCoachHudView = this.hudView;
        float tilt = this.tilt;
        cameraCoachHudView.tiltVisible = true;
        cameraCoachHudView.tilt = tilt;
        double tiltDegrees = Math.abs(Math.toDegrees((double) tilt));
        double deltaDegrees = Math.abs(Math.toDegrees((double) (cameraCoachHudView.displayedTilt - cameraCoachHudView.tilt)));
        boolean shouldRedraw = false;
        // Near level, redraw on smaller changes
        if (tiltDegrees <= 1.0d ? deltaDegrees >= 0.1d : deltaDegrees >= 0.5d) {
            shouldRedraw = true;
        }
        if (shouldRedraw) {
            // displayedTilt records what was last drawn, so small drifts add up until they cross
            // the threshold.
            cameraCoachHudView.displayedTilt = cameraCoachHudView.tilt;
            cameraCoachHudView.invalidate();
        }
    }
}
