/*
 * Factory that returns a new ZslCaptureParams on every get() call, built from the five providers
 * captured when the factory was created. The static create method only forwards to the
 * constructor. Neither one performs null checks, so a null provider is reported only when get()
 * runs. The ZslCaptureParams constructor then throws, naming the provider's 1-based position.
 */
package unnamed;

/** Creates {@link ZslCaptureParams} from its providers. */
@SuppressWarnings("all")
public final class ZslCaptureParamsProvider implements Factory {
  private final Provider2 cameraProvider;

  private final Provider2 handlerProvider;

  private final Provider2 configProvider;

  private final Provider2 imageProvider;

  private final Provider2 timeoutProvider;

  public ZslCaptureParamsProvider(
      Provider2 cameraProvider,
      Provider2 handlerProvider,
      Provider2 configProvider,
      Provider2 imageProvider,
      Provider2 timeoutProvider) {
    this.cameraProvider = cameraProvider;
    this.handlerProvider = handlerProvider;
    this.configProvider = configProvider;
    this.imageProvider = imageProvider;
    this.timeoutProvider = timeoutProvider;
  }

  public static ZslCaptureParamsProvider create(
      Provider2 cameraProvider,
      Provider2 handlerProvider,
      Provider2 configProvider,
      Provider2 imageProvider,
      Provider2 timeoutProvider) {
    return new ZslCaptureParamsProvider(
        cameraProvider, handlerProvider, configProvider, imageProvider, timeoutProvider);
  }

  @Override
  public final ZslCaptureParams get() {
    return new ZslCaptureParams(
        cameraProvider, handlerProvider, configProvider, imageProvider, timeoutProvider);
  }
}
