/*
 * Holds five providers as one immutable value and rejects a null provider with
 * NullPointerException at construction. Arguments are checked and stored in declaration order, so
 * the message reports the first null one's 1-based position. For example, a null configProvider
 * after two non-null ones reports index 3.
 */
package unnamed;

/** Holds the providers passed to an AutoFactory-generated factory. */
@SuppressWarnings("all")
public final class ZslCaptureParams {
  public final Provider2 cameraProvider;

  public final Provider2 handlerProvider;

  public final Provider2 configProvider;

  public final Provider2 imageProvider;

  public final Provider2 timeoutProvider;

  public ZslCaptureParams(
      Provider2 cameraProvider,
      Provider2 handlerProvider,
      Provider2 configProvider,
      Provider2 imageProvider,
      Provider2 timeoutProvider) {
    checkArgumentNotNull(cameraProvider, 1);
    this.cameraProvider = cameraProvider;
    checkArgumentNotNull(handlerProvider, 2);
    this.handlerProvider = handlerProvider;
    checkArgumentNotNull(configProvider, 3);
    this.configProvider = configProvider;
    checkArgumentNotNull(imageProvider, 4);
    this.imageProvider = imageProvider;
    checkArgumentNotNull(timeoutProvider, 5);
    this.timeoutProvider = timeoutProvider;
  }

  /**
   * The index is used only in the message, so each caller passes the position it wants reported.
   */
  public static void checkArgumentNotNull(Object argument, int index) {
    if (argument == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
  }
}
