// Stand-in for the host's preferred camera facing.
package unnamed;

public interface FacingPreference {
    CameraFacing getFacing();
}
