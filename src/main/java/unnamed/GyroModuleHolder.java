/*
 * Holds one shared GyroSensorProvider, created once when the class initializes.
 */
package unnamed;

public final class GyroModuleHolder {
    public static final GyroSensorProvider GYRO_PROVIDER;

    static {
        GYRO_PROVIDER = new GyroSensorProvider();
    }
}
