// Stand-in for the host's options of the fast HDR of motion-photo frames.
package unnamed;

public class FastMomentsHdrOptions {
}
