/*
 * Runnable that pairs its URI with an int value in a UriIntRequest and dispatches it to the
 * owner's target, passing the int through unchanged.
 */
package unnamed;

import android.net.Uri;

final class NotifyUriIntTask implements Runnable {
  private final ImageLoadRequest owner;
  private final Uri uri;
  private final int value;

  public NotifyUriIntTask(ImageLoadRequest owner, Uri uri, int value) {
    this.owner = owner;
    this.uri = uri;
    this.value = value;
  }

  @Override
  public final void run() {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    int value = this.value;
    owner.target.dispatch(new UriIntRequest(uri, value));
  }
}
