/*
 * Receives coach events and copies each event's HUD state onto the attached HUD view.
 */
package unnamed;

import com.google.android.apps.camera.coach.CameraCoachHudView;

public final class CoachHudPresenter implements CoachEventListener {
    public final CameraController host;
    public final ModuleHost registry;
    /**
     * Assigned from outside; while it is null, incoming events are dropped rather than queued.
     */
    public CameraCoachHudView hudView;

    public CoachHudPresenter(CameraController cameraController, ModuleHost registry) {
        this.host = cameraController;
        this.registry = registry;
    }

    @Override
    public final void onCoachEvent(CoachEvent state) {
        CameraCoachHudView cameraCoachHudView = this.hudView;
        if (cameraCoachHudView != null) {
            cameraCoachHudView.hudState = state.hudState;
        }
    }
}
