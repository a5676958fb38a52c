/*
 * Runnable run when the audio encoder's output format changes. Under the muxer wrapper's lock it
 * registers the format as the muxer's audio track. It then starts the audio encoder and tells the
 * track listener that an audio track was added at the recorder's start timestamp.
 */
package unnamed;

import android.media.MediaFormat;
import android.util.Log;

final class AudioFormatChangedTask implements Runnable {
  private final Recorder recorder;
  private final MediaFormat format;

  public AudioFormatChangedTask(Recorder recorder, MediaFormat format) {
    this.recorder = recorder;
    this.format = format;
  }

  @Override
  public final void run() {
    Recorder recorder = this.recorder;
    MediaFormat format = this.format;
    String s = String.valueOf(format);
    new StringBuilder(s.length() + 37).append("Audio encoder output format changed: ").append(s).toString();
    // recorder.audioEncoder is cast to MediaMuxerWrapper. Holding its lock keeps the state check
    // and the track registration together.
    synchronized (((MediaMuxerWrapper) recorder.audioEncoder).lock) {
        // A track is added only while state is 1. The encoder start and listener call after this
        // block still run after either logged branch.
        if (((MediaMuxerWrapper) recorder.audioEncoder).state != 1) {
          Log.e("MediaMuxerMul", "Already started, cannot add audio track.");
        } else if (((MediaMuxerWrapper) recorder.audioEncoder).audioTrack.isForbidden()) {
          Log.e("MediaMuxerMul", "Audio track is forbidden and can't be added");
        } else {
          ((MediaMuxerWrapper) recorder.audioEncoder).audioTrack.addTrack(((MediaMuxerWrapper) recorder.audioEncoder).muxer.addTrack(format));
          TrackState track = ((MediaMuxerWrapper) recorder.audioEncoder).audioTrack;
          track.format = format;
          int index = track.getIndex();
          new StringBuilder(35).append("Audio track getIndex(): ").append(index).toString();
      }
    }

    recorder.audioEncoder.start();
    recorder.trackListener.onTrackAdded(TrackType.AUDIO, recorder.startTimestamp);
  }
}
