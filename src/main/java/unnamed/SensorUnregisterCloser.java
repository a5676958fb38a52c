/*
 * Undoes the horizon controller's raw sensor registration when closed, removing the controller
 * from the camera controller's listeners and unregistering it from all sensors.
 */
package unnamed;

final class SensorUnregisterCloser implements Component {
    private final HorizonSensorController controller;

    public SensorUnregisterCloser(HorizonSensorController horizonSensorController) {
        this.controller = horizonSensorController;
    }

    @Override
    public final void close() {
        HorizonSensorController horizonSensorController = this.controller;
        horizonSensorController.cameraController.removeListener(horizonSensorController);
        horizonSensorController.sensorManager.unregisterListener(horizonSensorController);
    }
}
