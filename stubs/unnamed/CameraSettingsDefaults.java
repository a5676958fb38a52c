// Stand-in for the host's shared camera settings defaults.
package unnamed;

public class CameraSettingsDefaults {
}
