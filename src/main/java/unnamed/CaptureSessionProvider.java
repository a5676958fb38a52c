/*
 * Builds a CaptureSession from six injected providers. The lens is passed to the session only when
 * the device model reports no lens support. Before returning, it registers a SessionCallback
 * around the new session in the registry, built with a direct executor. Each call to get() fetches
 * all six dependencies again and makes a new session.
 */
package unnamed;

public final class CaptureSessionProvider implements Factory<Object> {
  private final Provider2<CaptureRequest> captureRequestProvider;
  private final Provider2<DeviceConfig> configProvider;
  private final Provider2<Lens> lensProvider;
  private final Provider2<DeviceModel> settingsProvider;
  private final Provider2<SessionBuilder> builderProvider;
  private final Provider2<Registry> registryProvider;

  public CaptureSessionProvider(Provider2<CaptureRequest> captureRequestProvider, Provider2<DeviceConfig> configProvider, Provider2<Lens> lensProvider, Provider2<DeviceModel> settingsProvider, Provider2<SessionBuilder> builderProvider, Provider2<Registry> registryProvider) {
    this.captureRequestProvider = captureRequestProvider;
    this.configProvider = configProvider;
    this.lensProvider = lensProvider;
    this.settingsProvider = settingsProvider;
    this.builderProvider = builderProvider;
    this.registryProvider = registryProvider;
  }

  public static CaptureSessionProvider create(Provider2<CaptureRequest> captureRequestProvider, Provider2<DeviceConfig> configProvider, Provider2<Lens> lensProvider, Provider2<DeviceModel> settingsProvider, Provider2<SessionBuilder> builderProvider, Provider2<Registry> registryProvider) {
    return new CaptureSessionProvider(captureRequestProvider, configProvider, lensProvider, settingsProvider, builderProvider, registryProvider);
  }

  @Override
  public final Object get() {
    CaptureRequest captureRequest = captureRequestProvider.get();
    DeviceConfig config = configProvider.get();
    Lens lens = lensProvider.get();
    DeviceModel settings = settingsProvider.get();
    SessionBuilder builder = builderProvider.get();
    Registry registry = registryProvider.get();
    CaptureSession captureSession;
    // With lens support the two-argument constructor is used and the lens is dropped; without it
    // the lens is passed in.
    if (settings.hasLensSupport()) {
      captureSession = new CaptureSession(captureRequest, config);
    } else {
      captureSession = new CaptureSession(captureRequest, config, lens);
    }
    // The callback is registered before the session is returned, so the registry holds it as soon
    // as get() completes. DirectExecutor means events are delivered on the thread that raises
    // them.
    registry.register(builder.build(new SessionCallback(captureSession), DirectExecutor.INSTANCE));
    Preconditions2.checkNotNull(captureSession, "Cannot return null from a non-@Nullable @Provides method");
    return captureSession;
  }
}
