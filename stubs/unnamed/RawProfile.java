// Stand-in for the host's raw camcorder profile flags.
package unnamed;

public class RawProfile {
}
