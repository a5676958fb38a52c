/*
 * Builds camera characteristics for a 6.0 by 4.5 mm sensor with 4 and 6 mm focal lengths,
 * registers them as the back camera and checks the preview scale, orientation and field of view
 * the specs provider derives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraSpecsTest {

    @Test
    public void theFieldOfViewComesFromTheBackCamerasFocalLength() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.0f, 4.5f));
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.0f, 6.0f});
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // The host's part: a registry with the back camera, handed to the provider.
        CameraRegistry registry = new CameraRegistry();
        registry.add(CameraFacing.BACK, new CameraConfig("0"), new DeviceConfig(characteristics));
        CameraSpecs specs = (CameraSpecs) new CameraSpecsProvider(() -> registry, () -> (Capabilities) key -> Absent.INSTANCE).get();
        // The expected values match the 4 mm lens on the 6 mm sensor width: 24 is 4 × 36 / 6, and
        // 73.74 degrees is 2 × atan(6 / (2 × 4)); the scaled value multiplies that by 1080 / 1920,
        // about 41.48.
        assertEquals(24.0f, specs.previewConfig.focalScale, 0.001f);
        assertEquals(90, (int) specs.previewConfig.orientation);
        assertEquals(73.74, specs.getHorizontalFov(), 0.01);
        assertEquals(73.74 * 1080 / 1920, specs.getScaledFov(), 0.01);
    }
}
