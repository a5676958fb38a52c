/*
 * Builds a GyroCapture from six dependencies, resolved in field order, with no gating or tracing.
 * Each field's provider is cast to the type the constructor needs: the camera provider to
 * RequestBuilder and the session provider to ProfileProvider. A provider yielding anything else
 * fails at its cast.
 */
package unnamed;

public final class VideoCaptureProvider implements BindingFactory {
    private final Provider2 cameraSelectorProvider;
    private final Provider2 cameraProvider;
    private final Provider2 sessionProvider;
    private final Provider2 deviceConfigProvider;
    private final Provider2 hardwareInfoProvider;
    private final Provider2 registryProvider;

    public VideoCaptureProvider(final Provider2 cameraSelectorProvider, final Provider2 cameraProvider, final Provider2 sessionProvider, final Provider2 deviceConfigProvider, final Provider2 hardwareInfoProvider, final Provider2 registryProvider) {
        this.cameraSelectorProvider = cameraSelectorProvider;
        this.cameraProvider = cameraProvider;
        this.sessionProvider = sessionProvider;
        this.deviceConfigProvider = deviceConfigProvider;
        this.hardwareInfoProvider = hardwareInfoProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public final Object get() {
        final CameraSelector cameraSelector = (CameraSelector)this.cameraSelectorProvider.get();
        final RequestBuilder requestBuilder = (RequestBuilder)this.cameraProvider.get();
        final ProfileProvider profileProvider = (ProfileProvider)this.sessionProvider.get();
        final DeviceConfig deviceConfig = (DeviceConfig)this.deviceConfigProvider.get();
        final HardwareInfo hardwareInfo = (HardwareInfo)this.hardwareInfoProvider.get();
        final Registry registry = (Registry)this.registryProvider.get();
        // Each call constructs a fresh GyroCapture; nothing here caches it.
        final GyroCapture gyroCapture = new GyroCapture(cameraSelector, requestBuilder, profileProvider, deviceConfig, hardwareInfo, registry);
        Preconditions2.checkNotNull(gyroCapture, "Cannot return null from a non-@Nullable @Provides method");
        return gyroCapture;
    }
}
