// Stand-in for the host's zoom state handed to a capture session.
package unnamed;

public class ZoomState {
}
