/*
 * Answers, on each get() call, whether the capabilities support RAW_DUAL_CAMERA and the stream map
 * has keys for both RAW_WIDE and RAW_TELE. The result is returned as a boxed Boolean. Both
 * providers are always queried; short-circuiting only skips the key lookups once a check fails.
 */
package unnamed;

import java.util.Map;

/** Tells whether raw dual camera capture is supported and both raw streams are available. */
public final class RawDualCameraProvider implements Factory {
  private final Provider2 capabilitiesProvider;

  private final Provider2 streamMapProvider;

  public RawDualCameraProvider(
      Provider2 capabilitiesProvider,
      Provider2 streamMapProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
    this.streamMapProvider = streamMapProvider;
  }

  @Override
  public final Object get() {
    Capabilities capabilities = (Capabilities) capabilitiesProvider.get();
    Map availableStreams = (Map) streamMapProvider.get();
    return capabilities.supports(Feature3.RAW_DUAL_CAMERA)
        && availableStreams.containsKey(StreamKey.RAW_WIDE)
        && availableStreams.containsKey(StreamKey.RAW_TELE);
  }
}
