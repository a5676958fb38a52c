/*
 * Callback for a Long result. A positive value starts muxing, and -1 completes readyFuture with
 * null.
 */
package unnamed;

import android.util.Log;

final class AudioStartListener implements ResultCallback {

  private final Recorder recorder;

  public AudioStartListener(Recorder recorder2) {
    this.recorder = recorder2;
  }

  @Override
  public final void onResult(Object obj) {
    Recorder recorder2 = this.recorder;
    Long l = (Long) obj;
    if (l > 0) {
      recorder2.startMuxing();
    } else if (l == -1) {
      Log.w("AudioEncoder", "Empty video recording detected, not adding audio.");
      recorder2.readyFuture.set(null);
    }
  }

}
