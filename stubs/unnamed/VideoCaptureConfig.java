// Stand-in for the host's video capture configuration of a session.
package unnamed;

public interface VideoCaptureConfig {
}
