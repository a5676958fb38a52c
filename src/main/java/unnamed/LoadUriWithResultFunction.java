/*
 * Transformer that passes an ImageProcessor input, with a fixed URI and CaptureMode, to the
 * owner's target via onUriProcessed, then returns an already-completed future.
 */
package unnamed;

import android.net.Uri;

final class LoadUriWithResultFunction implements Transformer {
  private final ImageLoadRequest owner;
  private final Uri uri;
  private final CaptureMode options;

  public LoadUriWithResultFunction(ImageLoadRequest owner, Uri uri, CaptureMode options) {
    this.owner = owner;
    this.uri = uri;
    this.options = options;
  }

  @Override
  public final ListenableFuture apply(Object input) {
    ImageLoadRequest owner = this.owner;
    Uri uri = this.uri;
    CaptureMode options = this.options;
    // Input must be an ImageProcessor; anything else throws ClassCastException.
    ImageProcessor result = (ImageProcessor) input;
    owner.target.onUriProcessed(uri, options, result);
    return FutureUtils.immediateFuture(Void.TYPE);
  }
}
