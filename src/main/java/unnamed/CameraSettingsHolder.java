/*
 * Holds one shared CameraSettingsDefaults, created when this class is initialized.
 */
package unnamed;

public final class CameraSettingsHolder
{
    public static final CameraSettingsDefaults INSTANCE = new CameraSettingsDefaults();
}
