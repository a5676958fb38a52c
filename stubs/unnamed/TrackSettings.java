// Stand-in for the host's settings of a recorded video track.
package unnamed;

public interface TrackSettings {
    FrameRate getFrameRate();
}
