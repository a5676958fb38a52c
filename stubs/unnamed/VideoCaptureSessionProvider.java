// Stand-in for the host's provider of a new video capture session.
package unnamed;

public interface VideoCaptureSessionProvider extends pmr<VideoCaptureSession> {
}
