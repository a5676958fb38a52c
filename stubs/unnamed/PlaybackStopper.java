// Stand-in for the host's marker of parts stopped with the review playback.
package unnamed;

public interface PlaybackStopper {
}
