// Stand-in for the host's surface configuration of a capture session.
package unnamed;

public class SurfaceConfig {
}
