// Stand-in for the host's running capture returned by a recorder for a capture request.
package unnamed;

public interface CaptureTask {
}
