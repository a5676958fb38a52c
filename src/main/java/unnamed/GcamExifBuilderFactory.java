/*
 * Builds a GcamExifBuilder on each get() by reading each of the eight stored providers once and
 * casting the results to the constructor's parameter types. A provider of the wrong type therefore
 * surfaces as a ClassCastException only when get() runs.
 */
package unnamed;

import com.google.googlex.gcam.Gcam;

public final class GcamExifBuilderFactory implements Factory {
    private final Provider2 gcamProvider;
    private final Provider2 settingsProvider;
    private final Provider2 characteristicsProvider;
    private final Provider2 sensorMetadataProvider;
    private final Provider2 metadataHelperProvider;
    private final Provider2 locationProvider;
    private final Provider2 whiteBalanceProvider;
    private final Provider2 shotParamsProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public GcamExifBuilderFactory(final Provider2 gcamProvider,
            final Provider2 settingsProvider,
            final Provider2 characteristicsProvider,
            final Provider2 sensorMetadataProvider,
            final Provider2 metadataHelperProvider,
            final Provider2 locationProvider,
            final Provider2 whiteBalanceProvider,
            final Provider2 shotParamsProvider) {
        this.gcamProvider = gcamProvider;
        this.settingsProvider = settingsProvider;
        this.characteristicsProvider = characteristicsProvider;
        this.sensorMetadataProvider = sensorMetadataProvider;
        this.metadataHelperProvider = metadataHelperProvider;
        this.locationProvider = locationProvider;
        this.whiteBalanceProvider = whiteBalanceProvider;
        this.shotParamsProvider = shotParamsProvider;
    }

    @Override
    public final Object get() {
        final Gcam gcam = (Gcam) gcamProvider.get();
        final Capabilities settings = ((Capabilities)settingsProvider.get());
        final DeviceConfig characteristics = ((DeviceConfig) characteristicsProvider.get());
        final SensorMetadata sensorMetadata = ((SensorMetadata)sensorMetadataProvider.get());
        final MetadataHelper metadataHelper = ((MetadataHelper)metadataHelperProvider.get());
        final LocationSource locationSource = ((LocationSource)locationProvider.get());
        final WhiteBalance whiteBalance = ((WhiteBalance)whiteBalanceProvider.get());
        final ShotParams shotParams = (ShotParams)shotParamsProvider.get();
        // The arguments follow the GcamExifBuilder constructor order, and sensorMetadata only
        // reaches that builder's internal GainMapBuilder.
        return new GcamExifBuilder(gcam, settings, characteristics,
                sensorMetadata,
                metadataHelper, locationSource, whiteBalance,
                shotParams);
    }
}
