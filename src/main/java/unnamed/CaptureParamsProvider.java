/*
 * Builds a new CaptureParams on every get() call from the four providers fixed at construction;
 * create only forwards to the constructor. Nothing is null-checked here, so a null provider passed
 * in surfaces only when get() runs. The CaptureParams constructor then throws NullPointerException
 * naming that provider's 1-based position.
 */
package unnamed;

/** Creates {@link CaptureParams} from its providers. */
@SuppressWarnings("all")
public final class CaptureParamsProvider implements Factory {
  private final Provider2 cameraProvider;

  private final Provider2 sessionProvider;

  private final Provider2 imageProvider;

  private final Provider2 frameProvider;

  public CaptureParamsProvider(
      Provider2 cameraProvider,
      Provider2 sessionProvider,
      Provider2 imageProvider,
      Provider2 frameProvider) {
    this.cameraProvider = cameraProvider;
    this.sessionProvider = sessionProvider;
    this.imageProvider = imageProvider;
    this.frameProvider = frameProvider;
  }

  public static CaptureParamsProvider create(
      Provider2 cameraProvider,
      Provider2 sessionProvider,
      Provider2 imageProvider,
      Provider2 frameProvider) {
    return new CaptureParamsProvider(cameraProvider, sessionProvider, imageProvider, frameProvider);
  }

  @Override
  public final CaptureParams get() {
    return new CaptureParams(cameraProvider, sessionProvider, imageProvider, frameProvider);
  }
}
