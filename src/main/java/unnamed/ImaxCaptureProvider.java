/*
 * Supplies an optional stats reporter. When capabilities enable the IMAX feature it returns a
 * Maybe2 holding the reporter, otherwise the shared empty instance.
 */
package unnamed;

public final class ImaxCaptureProvider
extends Object
  implements Factory {
  private final Provider2 capabilitiesProvider;
  private final Provider2 statsReporterProvider;

  public ImaxCaptureProvider(Provider2 capabilitiesProvider, Provider2 statsReporterProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
    this.statsReporterProvider = statsReporterProvider;
  }

  @Override
  public final Object get() {
    Capabilities capabilities = ((Capabilities) capabilitiesProvider.get());
    LazyProvider statsReporter = Providers.lazy(statsReporterProvider);
    Maybe2 result;
    // The lazy wrapper's get is called only on this branch, so the stats reporter is resolved only
    // when IMAX is enabled.
    if (capabilities.isEnabled(CameraFeature.IMAX)) {
      result = Maybe2.of((StatsReporter) statsReporter.get());
    } else {
      int maxSize = Maybe2.FLAGS;
      result = EmptyOptional.INSTANCE;
    }
    Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
