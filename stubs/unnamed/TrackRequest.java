// Stand-in for the host's request of a track writer.
package unnamed;

public final class TrackRequest {
}
