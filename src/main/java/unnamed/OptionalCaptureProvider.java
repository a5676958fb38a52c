/*
 * Supplies a Maybe holding an image capturer, or Absent.INSTANCE, from providers read on each
 * get() call. All five value providers are queried before the decision, so each one runs even when
 * the result is Absent. The fallback provider itself is handed on without being queried.
 */
package unnamed;

/** Provides the raw dual camera capturer when the feature and both raw streams are available. */
public final class OptionalCaptureProvider implements Factory {
  private final Provider2 capabilitiesProvider;
  private final Provider2 cameraProvider;
  private final Provider2 widthProvider;
  private final Provider2 heightProvider;
  private final Provider2 extraProvider;
  private final Provider2 fallbackProvider;

  public OptionalCaptureProvider(
      Provider2 capabilitiesProvider,
      Provider2 cameraProvider,
      Provider2 widthProvider,
      Provider2 heightProvider,
      Provider2 extraProvider,
      Provider2 fallbackProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
    this.cameraProvider = cameraProvider;
    this.widthProvider = widthProvider;
    this.heightProvider = heightProvider;
    this.extraProvider = extraProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public final Object get() {
    Capabilities capabilities = (Capabilities) capabilitiesProvider.get();
    CameraDevice cameraDevice = (CameraDevice) cameraProvider.get();
    Maybe maybeRawStreamWidth = (Maybe) widthProvider.get();
    Maybe maybeRawStreamHeight = (Maybe) heightProvider.get();
    Maybe cameraThreads = (Maybe) extraProvider.get();
    Provider2 fallback = this.fallbackProvider;

    // The capturer is built only when the capabilities report RAW_DUAL_CAMERA and both the width
    // and height Maybes are present. For example, a supported feature with a missing height yields
    // Absent. The two present values are cast to Resolution and paired with Maybe2.of, while the
    // other two optional slots are always passed as Absent.
    Maybe imageCapturer =
        (!capabilities.supports(Feature3.RAW_DUAL_CAMERA)
        || !maybeRawStreamWidth.isPresent()
        || !maybeRawStreamHeight.isPresent())
            ? Absent.INSTANCE
            : BindingFactory.create(
                cameraDevice,
                Maybe2.of(
                    (Resolution) maybeRawStreamWidth.getValue(),
                    (Resolution) maybeRawStreamHeight.getValue()),
                Absent.INSTANCE,
                cameraThreads,
                Absent.INSTANCE,
                fallback);

    Preconditions2.checkNotNull(
        imageCapturer, "Cannot return null from a non-@Nullable @Provides method");
    return imageCapturer;
  }
}
