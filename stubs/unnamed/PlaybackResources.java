// Stand-in for the host's resources of review playback.
package unnamed;

public class PlaybackResources {
}
