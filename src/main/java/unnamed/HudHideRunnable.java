/*
 * Posted to the HUD view to hide the tilt indicator; it redraws only if the tilt was visible, so
 * repeated hides do no drawing.
 */
package unnamed;

import com.google.android.apps.camera.coach.CameraCoachHudView;

final class HudHideRunnable implements Runnable {
    private final CameraCoachHudView hudView;

    public HudHideRunnable(CameraCoachHudView cameraCoachHudView) {
        this.hudView = cameraCoachHudView;
    }

    @Override
    public final void run() {
        CameraCoachHudView cameraCoachHudView = this.hudView;
        boolean isVisible = cameraCoachHudView.tiltVisible;
        cameraCoachHudView.tiltVisible = false;
        if (isVisible) {
            // This value lies outside the ±π range, so for any roll within that range the next
            // tilt's difference exceeds every redraw threshold and the next shown tilt redraws.
            cameraCoachHudView.displayedTilt = 9.424778F;
            cameraCoachHudView.highlighted = false;
            cameraCoachHudView.invalidate();
        }
    }
}
