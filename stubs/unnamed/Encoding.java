// Stand-in for the host's encoder settings value.
package unnamed;

public final class Encoding {
}
