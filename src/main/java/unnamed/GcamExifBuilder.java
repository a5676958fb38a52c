/*
 * Assembles EXIF metadata and auto-exposure parameters for one captured frame. The constructor
 * builds a GainMapBuilder from the device config and sensor metadata. buildFrame then fills an
 * ExifMetadata field by field through GcamModuleJNI setters: static and per-frame camera metadata,
 * the gain map, an optional location, exposure compensation, rotation, white-balance and flash
 * modes, and a software suffix. The exposure value and the frame info also feed an AeShotParams,
 * and everything is returned together with the camera id as a GcamFrame.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.location.Location;

import com.google.googlex.gcam.AeShotParams;
import com.google.googlex.gcam.ClientExifMetadata;
import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.FrameMetadata;
import com.google.googlex.gcam.Gcam;
import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.InterleavedImageF;
import com.google.googlex.gcam.LocationData;
import com.google.googlex.gcam.SpatialGainMap;
import com.google.googlex.gcam.StaticMetadata;

/**
 * Builds EXIF inputs for hdr processors.
 */
public final class GcamExifBuilder {
    private final Gcam gcam;
    private final Capabilities settings;
    private final GainMapBuilder gainMapBuilder;
    private final MetadataHelper metadataHelper;
    private final LocationSource locationSource;
    private final WhiteBalance whiteBalance;
    private final ShotParams shotParams;
    private final DeviceConfig characteristics;

    public GcamExifBuilder(final Gcam gcam, final Capabilities settings,
            final DeviceConfig characteristics,
            final SensorMetadata sensorMetadata, final MetadataHelper metadataHelper,
            final LocationSource locationSource,
            final WhiteBalance whiteBalance, final ShotParams shotParams) {
        this.metadataHelper = metadataHelper;
        this.locationSource = locationSource;
        this.characteristics = characteristics;
        this.whiteBalance = whiteBalance;
        // sensorMetadata is kept only inside this GainMapBuilder, which buildFrame also uses to
        // convert exposure compensation and to apply shot parameters.
        this.gainMapBuilder = new GainMapBuilder(characteristics,
                sensorMetadata);
        this.shotParams = shotParams;
        this.gcam = gcam;
        this.settings = settings;
    }

    public final GcamFrame buildFrame(final FrameEvent2 frameInfo,
            final int orientation) {
        // The camera id is also carried into the returned GcamFrame.
        final int cameraId = metadataHelper.getCameraId((FrameInfo) frameInfo);
        final StaticMetadata staticMetaData = gcam.a(cameraId);
        final ExifMetadata exifMetadata = new ExifMetadata();
        GcamModuleJNI.ExifMetadata_static_metadata_set(exifMetadata.a, exifMetadata,
                StaticMetadata.a(staticMetaData), staticMetaData);
        final FrameMetadata frameData = metadataHelper.getFrameMetadata(
                frameInfo, null);
        GcamModuleJNI.ExifMetadata_frame_metadata_set(exifMetadata.a, exifMetadata,
                FrameMetadata.a(frameData), frameData);
        final SpatialGainMap gainMap = gainMapBuilder.buildGainMap
                (frameInfo);
        // The gain map's RGGB image is wrapped in an InterleavedImageF for the EXIF gain_map_rggb
        // field, and the SpatialGainMap itself is returned as well.
        final InterleavedImageF gainMapRggb = new InterleavedImageF(
                GcamModuleJNI.SpatialGainMap_gain_map(gainMap.a,
                        gainMap));
        GcamModuleJNI.ExifMetadata_gain_map_rggb_set(exifMetadata.a,
                exifMetadata, InterleavedImageF.a(
                gainMapRggb), gainMapRggb);
        final Maybe locationMaybe = locationSource.getLocation();
        ClientExifMetadata clientExif;
        if (locationMaybe.isPresent()) {
            final Location locationObj = (Location) locationMaybe.get();
            final LocationData locationData = new LocationData();
            locationData.c(locationObj.getAltitude());
            locationData.d(locationObj.getAccuracy());
            locationData.a(locationObj.getLatitude());
            locationData.b(locationObj.getLongitude());
            long time = locationObj.getTime();
            // Location.getTime() is milliseconds since the epoch, so this integer division passes
            // whole seconds, with 12999 ms becoming 12.
            locationData.a(time / 1000);
            locationData.a(locationObj.getProvider());
            ClientExifMetadata clientExifMetadata = new ClientExifMetadata();
            clientExifMetadata.a(locationData);
            clientExif = clientExifMetadata;
        } else {
            clientExif = null;
        }
        // Without a location, clientExif stays null and the client EXIF setter is skipped.
        if (clientExif != null) {
            GcamModuleJNI.ExifMetadata_client_exif_set(exifMetadata.a,
                    exifMetadata,
                    ClientExifMetadata.a(clientExif),
                    clientExif);
        }
        // The compensation key holds an integer step count and can be absent. The converted value,
        // or the 1.0f fallback, goes into both the EXIF field and aeParams.
        final Integer exposureBias = (Integer) frameInfo
                .get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
        float actualComp;
        if (exposureBias != null) {
            actualComp = gainMapBuilder.toExposure(exposureBias.intValue());
        } else {
            actualComp = 1.0f;
        }
        GcamModuleJNI.ExifMetadata_exposure_compensation_set(exifMetadata.a
                , exifMetadata, actualComp);
        final int rotation = ImageRotation
                .computeRotation(orientation, characteristics);
        GcamModuleJNI.ExifMetadata_image_rotation_set(exifMetadata.a,
                exifMetadata, rotation);
        final WhiteBalanceMode mode = whiteBalance.getMode();
        // Any mode other than AUTO, null included, maps to 1.
        int gcamMode = (mode == WhiteBalanceMode.AUTO) ? 0 : 1;
        GcamModuleJNI.ExifMetadata_wb_mode_set(exifMetadata.a, exifMetadata
                , gcamMode);
        GcamModuleJNI.ExifMetadata_flash_mode_set(exifMetadata.a, exifMetadata
                , 2);
        GcamModuleJNI.ExifMetadata_software_suffix_set(exifMetadata.a,
                exifMetadata, "f");
        final AeShotParams aeParams = new AeShotParams();
        aeParams.a(actualComp);
        aeParams.c(1);
        // The shot parameters are completed from the frame info, the DEFAULT capability setting
        // and the shot config, after the exposure value has already been placed on aeParams.
        gainMapBuilder.applyShotParams(aeParams, frameInfo, settings
                .get(Feature.DEFAULT), shotParams.config);
        return new GcamFrame(exifMetadata, cameraId,
                aeParams, gainMap);
    }
}
