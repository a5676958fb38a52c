/*
 * Offers an optional task that starts an IMAX session. When capabilities enable IMAX it wraps an
 * ImaxRequestRunnable in Maybe2, otherwise it returns the shared empty instance.
 */
package unnamed;

public final class ImaxOptionalProvider
extends Object
  implements Factory {
  private final Provider2 capabilitiesProvider;
  private final Provider2 sessionManagerProvider;
  private final Provider2 callbackProvider;

  public ImaxOptionalProvider(Provider2 capabilitiesProvider, Provider2 sessionManagerProvider, Provider2 callbackProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public final Object get() {
    Capabilities capabilities = ((Capabilities) capabilitiesProvider.get());
    // Capabilities and the session manager are resolved on every call, even when IMAX is off. The
    // callback stays lazy and is fetched only when the runnable runs.
    SessionManager sessionManager = ((SessionManager) sessionManagerProvider.get());
    LazyProvider lazyCallback = Providers.lazy(callbackProvider);
    Maybe2 result;
    if (capabilities.isEnabled(CameraFeature.IMAX)) {
      Object task = new ImaxRequestRunnable(sessionManager, lazyCallback);
      result = Maybe2.of(task);
    } else {
      int maxSize = Maybe2.FLAGS;
      result = EmptyOptional.INSTANCE;
    }
    Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
