/*
 * Runnable that forwards its captured URI, CaptureMode and MediaItem to the owner's target through
 * onUriLoaded. Owner state is left untouched, and each run passes the same arguments.
 */
package unnamed;

import android.net.Uri;

final class LoadUriTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Uri uri;
  private final CaptureMode options;
  private final MediaItem callback;

  public LoadUriTask(ImageLoadRequest owner, Uri uri, CaptureMode options, MediaItem callback) {
    this.owner = owner;
    this.uri = uri;
    this.options = options;
    this.callback = callback;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    CaptureMode options = this.options;
    MediaItem callback = this.callback;
    owner.target.onUriLoaded(uri, options, callback);
  }
}
