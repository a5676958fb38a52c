/*
 * Runnable that finishes its URI on the owner's target with the flag true, then clears
 * owner.pending.
 */
package unnamed;

import android.net.Uri;

final class ReleaseUriTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Uri uri;
  private final ResultCallback callback;

  public ReleaseUriTask(ImageLoadRequest owner, Uri uri, ResultCallback callback) {
    this.owner = owner;
    this.uri = uri;
    this.callback = callback;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    owner.target.finishUri(uri, true);
    // Cleared only after finishUri returns, so an exception there leaves pending set.
    owner.pending = null;
  }
}
