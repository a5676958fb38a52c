// Stand-in for the host's user-chosen video resolution of a camera facing.
package unnamed;

public interface ResolutionSelector {
    VideoResolution selectResolution(CameraFacing facing);
}
