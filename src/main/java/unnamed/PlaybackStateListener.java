/*
 * Forwards play and stop events to a PlaybackController. Play sets its playing flag and starts
 * playback. Stop clears the flag, stops playback, resets the session and releases the controller.
 */
package unnamed;

final class PlaybackStateListener implements Pausable, LifecycleListener, PlaybackStopper {
    final PlaybackController controller;

    public PlaybackStateListener(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void onPlay() {
        PlaybackController playbackController = this.controller;
        playbackController.playing = true;
        playbackController.startPlayback();
    }

    @Override
    public final void onStop() {
        PlaybackController playbackController = this.controller;
        playbackController.playing = false;
        playbackController.stopPlayback();
        // The session is reset only after stopPlayback, and release comes last.
        playbackController.session.reset();
        this.controller.release();
    }
}
