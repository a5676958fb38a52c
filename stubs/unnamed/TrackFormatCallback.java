// Stand-in for the host's callback that logs the format a muxer track receives.
package unnamed;

public final class TrackFormatCallback implements FutureCallback {

    private final MuxerTrack track;

    public TrackFormatCallback(MuxerTrack track) {
        this.track = track;
    }

    @Override
    public void onSuccess(Object format) {
        Logger3.verbose("LogMuxer");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger3.error("LogMuxer", "Track " + track.trackId + " got no format.", throwable);
    }
}
