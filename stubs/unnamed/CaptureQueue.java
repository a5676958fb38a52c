// Stand-in for the host's capture queue that the IMAX core component takes.
package unnamed;

public class CaptureQueue {
}
