// Stand-in for the host's metrics feature set factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class FeatureFactory implements Factory<Object> {

    public FeatureFactory(
            Provider2 applicationProvider,
            Provider2 storageProvider,
            Provider2 prefsProvider,
            Provider2 configSupplier,
            Provider2 fileStoreProvider,
            Provider2 activityTrackerProvider,
            Provider2 sessionProvider,
            Provider2 frameMetricServiceProvider,
            Provider2 jankSamplerProvider,
            Provider2 networkProvider,
            Provider2 pipelineProvider,
            Provider2 extraFeatures) {
    }

    @Override
    public Object get() {
        return null;
    }
}
