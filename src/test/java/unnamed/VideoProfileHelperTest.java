/*
 * Exercises the extended and default profile configurers and two static helpers of
 * VideoProfileHelper, reading codec, bitrate, frame size, frame rate and audio settings from the
 * returned ProfileData. The configurers read the static WhatMode.IsCameraFront, so one test sets
 * it and tearDown puts it back to 0 for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.CamcorderProfile;

import com.WhatMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;

/** U3: the profile configurers and the bitrate rules of VideoProfileHelper. */
@RunWith(RobolectricTestRunner.class)
public class VideoProfileHelperTest {

    @After
    public void tearDown() {
        WhatMode.IsCameraFront = 0;
    }

    @Test
    public void slowRecordingOnTheBackCameraUsesTheModificationsHfrProfileAsHevc() {
        OptionalValue result = new ExtendedProfileConfigurer().configure(VideoResolution.RES_1080P, new CameraConfig("0"), true, Absent.INSTANCE, false);

        ProfileData profile = (ProfileData) result.get();
        // 5 is HEVC among the MediaRecorder.VideoEncoder values.
        assertEquals(5, profile.getVideoCodec());
        // In float arithmetic 42000000 * 0.9f comes to 37800000 after rounding.
        assertEquals(Math.round(42000000 * 0.9f), profile.getVideoBitRate());
        assertEquals(1920, profile.getVideoFrameWidth());
        // The HEVC copy is taken through the proxy's getters, so it keeps the back camera's 240.
        assertEquals(240, profile.getVideoFrameRate());
        // With IsCameraFront set to 1 and the third argument now false, the frame rate comes out
        // as 120 instead of 240.
        WhatMode.IsCameraFront = 1;
        assertEquals(120, ((ProfileData) new ExtendedProfileConfigurer().configure(VideoResolution.RES_1080P, new CameraConfig("0"), false, Absent.INSTANCE, false).get()).getVideoFrameRate());
    }

    @Test
    public void fourKTakesItsOwnBitrateAndDozedRecordingReplacesTheAudio() {
        // This platform 2160p profile carries 20 Mbps video and 16 kHz audio; the configured copy
        // is expected to carry 48 Mbps and 48 kHz instead.
        CamcorderProfile platform = ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_2160P, 2, 2, 20000000, 30, 3840, 2160, 3, 64000, 16000, 1);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_2160P, platform);
        VideoResolution resolution = VideoResolution.RES_2160P;

        OptionalValue result = new DefaultProfileConfigurer().configure(resolution, new CameraConfig("0"), false, Absent.INSTANCE, true);

        ProfileData profile = (ProfileData) result.get();
        assertEquals(2, profile.getVideoCodec());
        assertEquals(48000000, profile.getVideoBitRate());
        assertEquals(3, profile.getAudioCodec());
        assertEquals(48000, profile.getAudioSampleRate());
    }

    @Test
    public void aPositiveOverrideReplacesEveryComputedBitrate() {
        // A positive override wins outright: 5000000 is returned in place of the computed 2160p
        // bitrate.
        assertEquals(5000000, VideoProfileHelper.adjustBitrate(20000000, VideoResolution.RES_2160P, true, Maybe.of(5000000)));
        // An override of 0 does not count, so the computed value is kept, here 0.9 of 20000000,
        // which is 18000000.
        assertEquals(18000000, VideoProfileHelper.adjustBitrate(20000000, VideoResolution.RES_1080P, true, Maybe.of(0)));
        assertTrue(VideoProfileHelper.hasHfrProfile(new CameraConfig("0"), ExtendedProfileSelector.forCamera(VideoResolution.RES_720P)));
    }
}
