/*
 * Creates native captures from two mutable static fields, which are read at each create call;
 * ImaxRenderer copies textureSize once, when it is constructed.
 */
package unnamed;

import com.google.android.apps.cyclops.processing.NativeCaptureImpl;

public final class ImaxCaptureFactory implements CaptureFactory {
  public static int textureSize = 8192;
  public static float fieldOfView = 60.0F;

  @Override
  public final Capture create() {
    return new NativeCaptureImpl(textureSize, fieldOfView);
  }
}
