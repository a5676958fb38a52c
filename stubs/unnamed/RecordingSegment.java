// Stand-in for the host's segment of a recording opened over a set of tracks.
package unnamed;

public interface RecordingSegment {
}
