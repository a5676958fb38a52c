// Stand-in for the host's tracker of the current capture mode.
package unnamed;

public class ModeTracker {
}
