/*
 * Runnable that, when run, dispatches a ClearUriRequest for its URI to the owner's target for that
 * URI, then clears the owner's pending field.
 */
package unnamed;

import android.net.Uri;

final class ClearUriTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Uri uri;

  public ClearUriTask(ImageLoadRequest owner, Uri uri) {
    this.owner = owner;
    this.uri = uri;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    owner.target.dispatchForUri(new ClearUriRequest(uri), uri);
    // Cleared only after dispatchForUri returns, so an exception there leaves pending set.
    owner.pending = null;
  }
}
