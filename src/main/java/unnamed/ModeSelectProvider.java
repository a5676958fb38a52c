/*
 * Produces a CaptureRequest by applying one of two flag sets to the source request. The choice
 * depends on whether the Capabilities report a limited device.
 */
package unnamed;

public final class ModeSelectProvider implements Factory<Object> {
  private final Provider2<Capabilities> stateProvider;
  private final Provider2<CaptureRequest> sourceProvider;

  public ModeSelectProvider(Provider2<Capabilities> stateProvider, Provider2<CaptureRequest> sourceProvider) {
    this.stateProvider = stateProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ModeSelectProvider create(Provider2<Capabilities> stateProvider, Provider2<CaptureRequest> sourceProvider) {
    return new ModeSelectProvider(stateProvider, sourceProvider);
  }

  @Override
  public final Object get() {
    Capabilities state = stateProvider.get();
    CaptureRequest source = sourceProvider.get();
    Logger2 defaultKey = CapabilityKeys.DEFAULT;
    // Limited devices get DefaultFlags and all others get AlternateFlags. Both branches go through
    // the same Futures.applyFlags call on the source request.
    CaptureRequest request = state.isLimited()
            ? Futures.applyFlags(source, DefaultFlags.FLAGS)
            : Futures.applyFlags(source, AlternateFlags.FLAGS);
    // Throws with the given message if applyFlags returned null, so callers never receive a null
    // request.
    Preconditions2.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
