/*
 * Builds a fresh CameraSpecs on every get call from the registry and capabilities its two
 * providers return at that moment. Nothing is cached between calls, so each call repeats the
 * back-camera lookup.
 */
package unnamed;

public final class CameraSpecsProvider
    extends Object
    implements Factory {
  private final Provider2 cameraManagerProvider;
  private final Provider2 cameraConfigProvider;
  
  public CameraSpecsProvider(Provider2 cameraManagerProvider, Provider2 cameraConfigProvider) {
    this.cameraManagerProvider = cameraManagerProvider;
    this.cameraConfigProvider = cameraConfigProvider;
  }
  
  @Override
  public final Object get() {
    CameraRegistry cameraRegistry = ((CameraRegistry) cameraManagerProvider.get());
    Capabilities cameraConfig = ((Capabilities) cameraConfigProvider.get());
    Object cameraSpecs = new CameraSpecs(cameraRegistry, cameraConfig);
    return cameraSpecs;
  }
}
