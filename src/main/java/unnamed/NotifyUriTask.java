/*
 * Runnable that dispatches a UriRequest built from its URI to the owner's target, leaving the
 * owner's pending field unchanged.
 */
package unnamed;

import android.net.Uri;

final class NotifyUriTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Uri uri;

  public NotifyUriTask(ImageLoadRequest owner, Uri uri) {
    this.owner = owner;
    this.uri = uri;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    owner.target.dispatch(new UriRequest(uri));
  }
}
