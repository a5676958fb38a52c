/*
 * Starts an IMAX session when run: it builds a request named Imax for photo capture on the back
 * camera and passes it, with the callback, to the session manager.
 */
package unnamed;

final class ImaxRequestRunnable implements Task2 {
  private final SessionManager sessionManager;
  private final LazyProvider callbackProvider;

  public ImaxRequestRunnable(SessionManager sessionManager, LazyProvider callbackProvider) {
    this.sessionManager = sessionManager;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public final void run() {
    SessionManager sessionManager = this.sessionManager;
    LazyProvider callbackProvider = this.callbackProvider;

    ImaxRequestBuilder builder = ImaxRequest.builder();
    builder.name = "Imax";

    builder.setCaptureMode(Maybe2.of(CaptureMode2.PHOTO));
    builder.setCameraFacing(Maybe2.of(CameraFacing.BACK));
    ImaxRequest request = builder.build();
    // The callback is fetched from the lazy provider only here, at run time.
    sessionManager.start(
        (ImaxCallback) callbackProvider.get(), request);
  }
}
