/*
 * Tests GcamExifBuilder.buildFrame by checking the EXIF values it derives from the capture result,
 * the location source and the white balance. build sets a compensation step of 1/2 and a sensor
 * orientation of 90, optionally sets the result's exposure compensation, and builds one frame. The
 * LocationSource and WhiteBalance fields are handed to the builder, so a test sets them before
 * calling build.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.location.Location;
import android.util.Rational;

import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.Gcam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;

@RunWith(RobolectricTestRunner.class)
public class GcamExifBuilderTest {
    private final LocationSource locationSource = new LocationSource();
    private final WhiteBalance whiteBalance = new WhiteBalance();

    /**
     * A null exposureSteps leaves the compensation key unset, which exercises the builder's
     * fallback.
     */
    private GcamFrame build(Integer exposureSteps) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A step of 1/2 means each compensation step is half a stop, so -3 steps becomes -1.5.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 2));
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        if (exposureSteps != null) {
            shadowOf(result).set(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION, exposureSteps);
        }
        GcamExifBuilder builder = new GcamExifBuilder(new Gcam(), key -> Absent.INSTANCE,
                new DeviceConfig(characteristics), new SensorMetadata(), new MetadataHelper(), locationSource,
                whiteBalance, new ShotParams());
        return builder.buildFrame(new FrameEvent2(result), 0);
    }

    @Test
    public void exifCarriesCompensationLocationSecondsAndFixedFlash() {
        Location location = new Location("gps");
        location.setLatitude(48.5);
        location.setLongitude(9.25);
        // The time is given in milliseconds: 12,345,678 ms divided by 1000 is 12,345 whole seconds
        // in the EXIF.
        location.setTime(12_345_678L);
        locationSource.location = Maybe.of(location);
        whiteBalance.mode = WhiteBalanceMode.MANUAL;

        GcamFrame frame = build(-3);
        ExifMetadata exif = frame.exifMetadata;

        // -3 × 1/2 = -1.5, written both to the EXIF and to the AE shot parameters.
        assertEquals(-1.5f, exif.exposureCompensation, 0f);
        assertEquals(-1.5f, frame.aeShotParams.exposureCompensation, 0f);
        assertEquals(12_345L, exif.clientExif.locationData.timestampSeconds);
        assertEquals(48.5, exif.clientExif.locationData.latitude, 0);
        assertEquals("gps", exif.clientExif.locationData.processingMethod);
        // MANUAL white balance gives wbMode 1; the default mode in the other test gives 0.
        assertEquals(1, exif.wbMode);
        // flashMode is 2 in both tests, whatever the other inputs are.
        assertEquals(2, exif.flashMode);
        assertEquals("f", exif.softwareSuffix);
    }

    @Test
    public void withoutCompensationOrLocationExifUsesOneAndNoClientValues() {
        ExifMetadata exif = build(null).exifMetadata;

        // With the compensation key unset, the EXIF value is 1.0 rather than 0.
        assertEquals(1.0f, exif.exposureCompensation, 0f);
        // Without a location, no client EXIF block is built at all.
        assertNull(exif.clientExif);
        assertEquals(0, exif.wbMode);
        assertEquals(2, exif.flashMode);
    }
}
