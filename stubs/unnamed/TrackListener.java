// Stand-in for the host's listener told when a track joins the recording.
package unnamed;

public interface TrackListener {

    void onTrackAdded(TrackType type, long startTimestamp);
}
