// Stand-in for the host's clock of a capture session.
package unnamed;

public class CaptureClock {
}
