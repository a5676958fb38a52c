/*
 * Resets the horizon tilt indicator whenever a capture mode is emitted, ignoring which mode it
 * was.
 */
package unnamed;

final class ModeChangeRestarter implements ResultCallback {
    private final HorizonSensorController controller;

    public ModeChangeRestarter(HorizonSensorController horizonSensorController) {
        this.controller = horizonSensorController;
    }

    @Override
    public final void onResult(Object obj) {
        HorizonSensorController horizonSensorController = this.controller;
        CaptureMode2 captureMode = (CaptureMode2) obj;
        horizonSensorController.resetTilt();
    }
}
