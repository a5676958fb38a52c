/*
 * Checks that the camera option lists change with the capability flags a device reports, that a
 * frame-rate setting keeps its values in the order given, and that mode switches go through a
 * controller only for supported modes. Capabilities are served from a mutable map, so a test
 * changes what a newly built CameraOptions sees by putting entries before constructing it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CameraOptionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Object> flags = new HashMap<>();
    /**
     * Looks each key up in the flags map; a key never put yields Maybe.ofNullable(null), so an
     * empty map stands for a device with none of the optional features.
     */
    private final Capabilities capabilities = key -> Maybe.ofNullable(flags.get(key));

    private String text(int resource) {
        return app.getString(resource);
    }

    @Test
    public void optionsFollowTheDeviceFeatures() {
        CameraOptions plain = new CameraOptions(capabilities);
        assertEquals(2, plain.frontPhotoFlash.options.size());
        assertEquals("Settings front flash on", text(((ModeOption) plain.frontPhotoFlash.options.get(1)).titleRes));
        assertEquals(3, plain.focusMode.options.size());
        // With front flash and infinity focus reported, the second flash option becomes the auto
        // value and focus gains a fourth option, AF_OFF_INFINITY.
        flags.put(Feature2.FRONT_FLASH, true);
        flags.put(Feature.AF_INFINITY, true);
        CameraOptions full = new CameraOptions(capabilities);
        assertEquals(ModeValue.PHOTO_FLASH_AUTO, ((ModeOption) full.frontPhotoFlash.options.get(1)).value);
        ModeOption macro = (ModeOption) full.focusMode.options.get(3);
        assertEquals(ModeValue.AF_OFF_INFINITY, macro.value);
        assertEquals(R.drawable.slashed_autofocus_macro, full.focusMode.icons.get(ModeValue.AF_OFF_INFINITY));
        assertEquals(ModeKey.AF, full.focusMode.key);
    }

    @Test
    public void frameRateOptionsKeepTheGivenOrder() {
        ModeSetting fps = new CameraOptions(capabilities).buildFps(List.of(ModeValue.FPS_60, ModeValue.FPS_AUTO), true);
        assertEquals(ModeKey.FPS_4K, fps.key);
        assertEquals("Settings 60 fps", text(((ModeOption) fps.options.get(0)).titleRes));
        assertEquals(R.drawable.slashed_fps_icon, ((ModeOption) fps.options.get(1)).iconRes);
        // Four icons for two options: the icon map holds more entries than the list passed in.
        assertEquals(4, fps.icons.size());
    }

    @Test
    public void theModeManagerSwitchesOnlySupportedModesThroughItsController() {
        ModeManager manager = new ModeManager();
        // With no controller set, the switch is refused by returning false rather than by
        // throwing.
        assertEquals(false, manager.switchToMode(CaptureMode2.VIDEO));
        List<CaptureMode2> switched = new java.util.ArrayList<>();
        ModeSwitchController controller = mode -> switched.add(mode);
        manager.setModeSwitchController(controller);
        assertEquals(true, manager.switchToMode(CaptureMode2.IMAX));
        assertEquals(List.of(CaptureMode2.IMAX), switched);
        try {
            manager.switchToMode(CaptureMode2.PHOTO);
            throw new AssertionError("an unsupported mode was switched to");
        } catch (IllegalArgumentException expected) {
            assertEquals(List.of(CaptureMode2.IMAX), switched);
        }
    }
}
