/*
 * Builds a MediaFormat from either the regular or the alternate video format provider, varying
 * HDR, display width (height fixed at 1080) and the model's preference flags. It then checks
 * width, height and bitrate. Without HDR, a width of 1920 gives REFERENCE and 2340 gives STANDARD,
 * both at 19 Mbps. With HDR, the bitrate is four times as high, 76 Mbps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U4: the motion-photo encoder's format by the display's aspect ratio and HDR. */
@RunWith(RobolectricTestRunner.class)
public class VideoFormatProviderTest {

    private static MediaFormat format(boolean alt, boolean hdr, int displayWidth, boolean prefer) {
        // Only the "isHdr" key answers; every other capability lookup comes back absent.
        Capabilities capabilities = key -> key.equals("isHdr") ? Maybe.of(hdr) : Absent.INSTANCE;
        DeviceModel model = new DeviceModel();
        // Both preference flags are always set to the same value, so these tests cannot tell their
        // effects apart.
        model.preferFirst = prefer;
        model.preferSecond = prefer;
        HardwareInfo hardwareInfo = new HardwareInfo(new ImageDescriptor(displayWidth, 1080));
        Provider2 mime = () -> MediaFormat.MIMETYPE_VIDEO_AVC;
        BindingFactory provider = alt
                ? new AltVideoFormatProvider(() -> capabilities, mime, () -> hardwareInfo, () -> model)
                : new VideoFormatProvider(() -> capabilities, mime, () -> hardwareInfo, () -> model);
        return (MediaFormat) provider.get();
    }

    private static void assertSize(ImageDescriptor expected, int bitrate, MediaFormat format) {
        assertEquals(expected.width, format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(expected.height, format.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(bitrate, format.getInteger(MediaFormat.KEY_BIT_RATE));
    }

    @Test
    public void withoutHdrTheRatioAloneDecides() {
        assertSize(Profiles.REFERENCE, 19000000, format(false, false, 1920, true));
        assertSize(Profiles.STANDARD, 19000000, format(true, false, 2340, true));
    }

    @Test
    public void withHdrTheModelPreferenceDecidesAndTheBitrateIsFourTimes() {
        // Across the four HDR cases, a true preference gives a HIGH size and a false one a LOW
        // size. The regular provider gives the _ALT variants and the alternate provider the plain
        // ones.
        assertSize(Profiles.HIGH_ALT, 76000000, format(false, true, 1920, true));
        assertSize(Profiles.LOW, 76000000, format(false, true, 2340, false));
        assertSize(Profiles.LOW_ALT, 76000000, format(true, true, 1920, false));
        assertSize(Profiles.HIGH, 76000000, format(true, true, 2340, true));
    }
}
