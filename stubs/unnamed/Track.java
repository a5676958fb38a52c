// Stand-in for a track the host's session engine looks up by path.
package unnamed;

public interface Track {
}
