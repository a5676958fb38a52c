/*
 * Tests three settings readers that consult a Capabilities lookup backed by the mutable flags map:
 * the frame rate preference, the intent capture settings, and the camera resolution selector. Each
 * one reads the map or intent when asked, so putting a flag or an extra changes the next answer
 * without rebuilding the object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FrameRateAndIntentSettingsTest {
    private final Map<String, Object> flags = new HashMap<>();
    /**
     * Maybe.ofNullable turns a missing key into an empty value, which is how an unset flag looks
     * to the code under test.
     */
    private final Capabilities capabilities = key -> Maybe.ofNullable(flags.get(key));

    @Test
    public void theFrameRateFlagOverridesTheStoredRate() {
        // The host's part: capabilities and a store handed to the factory.
        FrameRatePreference preference = new FrameRatePreferenceFactory(() -> capabilities, PreferenceStore::new).get();
        // With no flag set, the stored rate is returned.
        preference.setValue(FrameRate.FPS_30);
        assertEquals(FrameRate.FPS_30, preference.getValue());
        // A flag of 60 takes precedence over the stored 30.
        flags.put(CapabilityKeys.FRAME_RATE, 60);
        assertEquals(FrameRate.FPS_60, preference.getValue());
        // A flag value of 0 maps to FPS_AUTO, not to a fixed rate.
        flags.put(CapabilityKeys.FRAME_RATE, 0);
        assertEquals(FrameRate.FPS_AUTO, preference.getValue());
        // A rate the flag does not name falls back to the stored one.
        flags.put(CapabilityKeys.FRAME_RATE, 24);
        assertEquals(FrameRate.FPS_30, preference.getValue());
    }

    @Test
    public void anIntentCaptureTakesItsFacingAndLocationFromTheIntent() {
        // The intent starts with only its action and no extras, so neither facing nor location is
        // set.
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        IntentSourceProvider source = () -> () -> intent;
        IntentCameraSettings settings = (IntentCameraSettings) new IntentCameraSettingsFactory(source, () -> capabilities).get();
        assertFalse(settings.getPreferredFacing().isPresent());
        assertFalse(settings.isLocationIncluded());
        // These extras are added after the settings object was built and still show up, so the
        // settings read the intent on every call.
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        intent.putExtra("include_location_in_exif", true);
        assertEquals(CameraFacing.FRONT, settings.getPreferredFacing().get());
        assertTrue(settings.isLocationIncluded());
        // isPublishAllowed stays false even with both extras present.
        assertFalse(settings.isPublishAllowed());
    }

    @Test
    public void theResolutionFlagsOverrideTheFacingDefaults() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // With 4K support, the back camera defaults to 2160P while the front camera stays at
        // 1080P.
        org.robolectric.Shadows.shadowOf(characteristics).set(DeviceKey.SUPPORTS_4K, true);
        CameraResolutionSelector selector = new CameraResolutionSelector(new DeviceConfig(characteristics), new RawProfile(), capabilities);
        assertEquals(VideoResolution.RES_2160P, selector.getResolution(CameraFacing.BACK));
        assertEquals(VideoResolution.RES_1080P, selector.getResolution(CameraFacing.FRONT));
        // The key is the literal string shown; 720 lines maps to RES_720P and overrides the front
        // camera's default.
        flags.put("CapabilityKeys.FRONT_RESOLUTION", 720);
        assertEquals(VideoResolution.RES_720P, selector.getResolution(CameraFacing.FRONT));
        // 1000 matches no resolution, so getResolution throws IllegalArgumentException with a
        // message naming both the value and the flag.
        flags.put("CapabilityKeys.BACK_RESOLUTION", 1000);
        try {
            selector.getResolution(CameraFacing.BACK);
            throw new AssertionError("an unknown line count was accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals("Value 1000 for ADB flag CapabilityKeys.BACK_RESOLUTION not supported.", expected.getMessage());
        }
    }
}
