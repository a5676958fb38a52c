/*
 * Declares the callbacks an image load target receives. They include setters for what to show
 * (placeholder, bitmaps, filter, render state, transform, config, encoded data, sample size),
 * error and lifecycle hooks (start, stop, complete, release, clear, cancel), and queries for
 * options, MIME type, duration, load state, attempt count and URI.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageLoadTarget extends Target {
  void setPlaceholderResource(int resId);

  void setBitmap(Bitmap bitmap);

  void setRotatedBitmap(Bitmap bitmap, int rotation);

  void setFilter(Filter filter);

  void setRenderState(RenderState renderState);

  void onFailure(Throwable error);

  void onError(ErrorCode2 code, Throwable cause);

  void setResultCallback(ResultCallback callback);

  void setTransform(ImageDescriptor descriptor, CaptureMode options);

  void setConfig(FrameEvent2 config);

  void setEncodedData(byte[] data, ResultCallback callback, CaptureMode options);

  void setSampleSize(int sampleSize);

  void setPreviewBitmap(Bitmap previewBitmap);

  void onStart();

  void onStop();

  CaptureMode getLoadOptions();

  String getMimeType();

  long getDurationMillis();

  boolean isLoaded();

  /**
   * ImageTypeUtils.shouldRetry compares this count against a cap of 100.
   */
  int getAttemptCount();

  void onComplete();

  void release();

  Uri getUri();

  void clear();

  void cancel();
}
