package unnamed;

import android.view.ViewStub;

/**
 * Configures the review view's inflation stub, callbacks and UI orientation.
 */
public interface ReviewViewController {
  /**
   * Sets the stub for inflating the review view.
   */
  void setViewStub(ViewStub stub);

  /**
   * Sets the callbacks of the Review UI.
   */
  void setCallbacks(ReviewCallbacks callbacks);

  /**
   * Sets the review UI orientation.
   */
  void setUiOrientation(UiOrientation orientation);
}
