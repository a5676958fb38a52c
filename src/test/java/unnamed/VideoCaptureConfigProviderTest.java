/*
 * Builds one back camera in Robolectric with fps ranges, stabilisation modes and three JPEG output
 * sizes. It registers the camera's camcorder rate and resolution pairs and a set of flags, then
 * wires a capture-config provider through its factory. The test checks the configuration returned
 * for a video request and for a slow-motion request. The camcorder table drives the outcome: 30
 * fps is listed only at 2160p, while 60 and 120 fps are listed only at 1080p.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** The capture configuration chosen for a back camera's capabilities: resolution, rate, fps ranges, stabilisation. */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureConfigProviderTest {

    /**
     * Builds a fresh camera, flag store and provider on every call, so the two requests share no
     * state; mode reaches the provider only through the rate selector and the session params.
     */
    private VideoCaptureConfigImpl configFor(CaptureMode2 mode, CaptureRate requestedRate) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Of these three AE ranges, the 30 fps video config is expected to take the fixed (30, 30)
        // range, not (15, 30) or (7, 30).
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[] {new Range<>(15, 30), new Range<>(30, 30), new Range<>(7, 30)});
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0, 1});
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder() // 0x21: the HAL format listed as JPEG
                .addOutputSize(0x21, new Size(4000, 3000)).addOutputSize(0x21, new Size(4096, 2304))
                .addOutputSize(0x21, new Size(3840, 2160)).build());
        DeviceConfig camera = new DeviceConfig(characteristics);
        CameraConfig cameraId = new CameraConfig("0");
        CamcorderCharacteristicsProvider camcorder = new CamcorderCharacteristicsProvider();
        camcorder.put(cameraId, new CamcorderCharacteristics(camera).add(CaptureRate.FPS_30, VideoResolution.RES_2160P)
                .add(CaptureRate.FPS_60, VideoResolution.RES_1080P).add(CaptureRate.FPS_120, VideoResolution.RES_1080P));
        CameraRegistry cameras = new CameraRegistry();
        cameras.add(CameraFacing.BACK, cameraId, camera);
        PreferenceStore flags = new PreferenceStore();
        // This asks for the 2160 back resolution, which the video case keeps even though the
        // requested 60 fps is not paired with 2160p.
        flags.put(CapabilityKeys.BACK_RESOLUTION.adbFlag, 2160);
        flags.put(CapabilityKeys.STABILIZATION_ENABLED, "true");
        flags.put(CamcorderKeys.AUDIO_SETTING, "0");
        flags.put(LogTags.FPS_60, true);
        EncoderProfileProvider profiles = new EncoderProfileProvider(new ProfileFactory(), new CamcorderSettings(flags), new Temp().build());
        VideoCaptureConfigProvider provider = (VideoCaptureConfigProvider) new VideoCaptureConfigProviderFactory(new CamcorderCharacteristicsProviderFactory(camcorder),
                new CameraResolutionSelectorFactory(new CameraResolutionSelector(camera, new RawProfile(), flags)),
                new EncoderProfileProviderFactory(profiles), () -> new Lifetimes(), () -> flags).get();
        VideoSessionParams params = new VideoSessionParams(() -> CameraFacing.BACK, cameras, Absent.INSTANCE, () -> new Intent(),
                facing -> VideoResolution.RES_720P, new CaptureRateSelector().put(mode, requestedRate), () -> true, mode);
        VideoCaptureConfigImpl config = (VideoCaptureConfigImpl) provider.getCaptureSessionConfig(params);
        // A second call with the same params must return the identical object, so the provider
        // reuses its config instead of building a new one.
        assertSame(config, provider.getCaptureSessionConfig(params));
        return config;
    }

    @Test
    public void anUnsupportedRateIsRepairedAndRangesAndStabilisationFollowTheCamera() {
        // 60 fps is not recorded at 2160p: the rate drops to 30, the resolution stays.
        VideoCaptureConfigImpl video = configFor(CaptureMode2.VIDEO, CaptureRate.FPS_60);
        assertEquals(VideoResolution.RES_2160P, video.videoResolution);
        assertEquals(CaptureRate.FPS_30, video.captureRate);
        assertEquals(new Range<>(30, 30), video.recordFpsRange);
        assertEquals(1920, video.previewSize.width);
        // The snapshot width is expected to be 3840, the listed JPEG size whose width matches
        // 2160p, not the wider 4000 or 4096.
        assertEquals(3840, ((ImageDescriptor) video.snapshotSize.get()).width);
        assertTrue(video.shouldVideoStabilizationOn);
        assertTrue(video.useContinuousAutoFocusOnDuringRecording);
        // The only switchable rate is 30 fps, the single rate the table pairs with 2160p.
        assertEquals(OptionList.of(CaptureRate.FPS_30), video.supportedCaptureRates);

        // A high-speed rate keeps the rate and takes its first supported resolution.
        VideoCaptureConfigImpl slowMotion = configFor(CaptureMode2.SLOW_MOTION, CaptureRate.FPS_120);
        // 1080p is the only resolution the table pairs with 120 fps, so the 2160 flag does not
        // apply here.
        assertEquals(VideoResolution.RES_1080P, slowMotion.videoResolution);
        // The recording range is pinned to the requested 120 even though no AE range the camera
        // lists goes above 30.
        assertEquals(new Range<>(120, 120), slowMotion.recordFpsRange);
        assertFalse(slowMotion.useContinuousAutoFocusOnDuringRecording);
        assertTrue(slowMotion.supportedCaptureRates.isEmpty());
        assertFalse(slowMotion.snapshotSize.isPresent());
    }
}
