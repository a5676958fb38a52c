// Stand-in for the host's capture request of a placeholder session.
package unnamed;

public class CaptureRequest2 {
}
