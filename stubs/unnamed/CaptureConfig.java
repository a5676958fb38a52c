// Stand-in for the host's capture configuration of a session.
package unnamed;

public class CaptureConfig {
}
