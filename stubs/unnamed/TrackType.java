// Stand-in for the host's kinds of muxer track.
package unnamed;

public enum TrackType {
    VIDEO,
    AUDIO
}
