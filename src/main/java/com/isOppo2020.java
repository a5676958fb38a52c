/*
 * Writes a device settings profile into the passed settings object, covering the same groups as
 * the 2019 profile: size bounds, aspects, focus, level, camera, video, preview, motion photo,
 * JPEG, zoom, sound and tracking. Values are constants except the instant-HDR and GL-preview
 * flags, which copy stored preferences, and the maximum JPEG frame count, which comes from the
 * capabilities argument. Among its differences are a focus region limit of -1 and disabling the
 * first auxiliary entry instead of configuring three.
 */
package com;

import unnamed.Sizes;
import unnamed.Camera;
import unnamed.Hdr;
import unnamed.Gallery;
import unnamed.Audio;
import unnamed.Feature;
import unnamed.Capabilities;
import unnamed.Settings;
import unnamed.LogTags;
import unnamed.Video;
import unnamed.Burst;
import unnamed.Preview;
import unnamed.Tracking;
import unnamed.MotionPhoto;
import unnamed.Jpeg;
import unnamed.Feature3;
import unnamed.Sound;
import unnamed.PreferenceStore;

public final class isOppo2020 {

  /**
   * Overrides the default settings for this device profile.
   */
  public static void overrideDefaults(final Settings s, final Capabilities capabilities) {
    // The cast requires the Settings object to also be a PreferenceStore. Otherwise
    // ClassCastException is thrown before any value is written.
    final PreferenceStore store = (PreferenceStore) s;

    // Pixel-count bounds are a minimum of 21,627,000, below a maximum of 24,077,120.
    store.putFloat(Sizes.minPixelCount, 2.1627E7f);
    store.putFloat(Sizes.maxPixelCount, 2.407712E7f);

    store.setBoolean(LogTags.wideAspectEnabled, true);
    store.setBoolean(LogTags.squareAspectEnabled, true);
    store.setBoolean(LogTags.standardAspectEnabled, true);
    store.setBoolean(LogTags.androidAutofocusEnabled, true);

    s.set(LogTags.focusMode, 1);

    store.putBoolean(LogTags.continuousFocusEnabled, true);
    store.putBoolean(LogTags.touchFocusEnabled, true);
    store.putBoolean(LogTags.trackingFocusEnabled, true);
    store.overrideBoolean(LogTags.focusLockEnabled, true);
    store.overrideBoolean(LogTags.macroFocusEnabled, true);
    store.overrideBoolean(LogTags.faceFocusEnabled, true);
    store.overrideBoolean(LogTags.focusSoundEnabled, true);
    store.overrideBoolean(LogTags.focusIndicatorEnabled, true);
    store.setBoolean(LogTags.manualFocusEnabled, true);

    // This is written as -1 where the other profiles with this key write 4096. The value is passed
    // through unchanged.
    s.set(LogTags.focusRegionLimit, -1);

    store.putFloat(Feature.levelAngle, 45f);
    store.putFloat(Feature.levelSensitivity, 2f);
    store.setBoolean(Feature.levelIndicatorEnabled, true);
    store.overrideBoolean(Feature.gridEnabled, true);
    store.setBoolean(Feature.trackingEnabled, true);
    store.setBoolean(Feature.zoomEnabled, true);

    store.overrideBoolean(Camera.frontCameraEnabled, true);
    store.overrideBoolean(Camera.backCameraEnabled, true);

    store.overrideBoolean(Camera.jpegRequestEnabled, false);
    store.putBoolean(Camera.zslEnabled, true);
    store.putBoolean(Camera.rawEnabled, true);
    store.setBoolean(Camera.autoModeEnabled, true);
    store.setBoolean(Camera.manualModeEnabled, false);
    store.overrideBoolean(Camera.auxCameraEnabled, false);

    s.set(Camera.captureDelayMs, 300);

    store.overrideBoolean(Camera.snapshotEnabled, false);
    store.setBoolean(Hdr.hdrEnabled, false);
    store.setBoolean(Gallery.galleryShortcutEnabled, false);

    // Taken from the stored preference by key at call time, so the instant-HDR flag follows the
    // user's choice rather than the profile.
    final boolean isHdrInstant = PreferenceStore.getBoolean("pref_use_hdr_instant_key");

    store.setBoolean(Video.hdrInstantEnabled, isHdrInstant);

    store.overrideBoolean(Video.stabilizationEnabled, true);
    store.overrideBoolean(Video.timelapseEnabled, true);
    store.overrideBoolean(Video.tenBitEnabled, false);
    store.overrideBoolean(Video.uhdEnabled, false);
    store.overrideBoolean(Video.fullHdEnabled, true);

    store.overrideBoolean(Video.slowMotionEnabled, false);
    store.overrideBoolean(Video.hyperlapseEnabled, false);
    store.overrideBoolean(Video.cinematicEnabled, false);
    store.overrideBoolean(Video.nightVideoEnabled, false);
    store.overrideBoolean(Video.dualVideoEnabled, false);
    store.overrideBoolean(Video.highFrameRateEnabled, false);
    store.overrideBoolean(Video.portraitVideoEnabled, false);
    s.set(Video.keyFrameInterval, 10);
    s.set(Video.frontKeyFrameInterval, 10);

    store.overrideBoolean(Video.audioRecordingEnabled, true);
    store.overrideBoolean(Video.videoSnapshotEnabled, true);
    store.overrideBoolean(Video.videoZoomEnabled, true);

    store.setBoolean(Video.videoHdrEnabled, true);
    store.setBoolean(Video.videoRawEnabled, false);
    store.setBoolean(Video.videoFlashEnabled, true);

    // This is a later write of the high-frame-rate flag. It follows the false above, so true is
    // the last value written.
    store.overrideBoolean(Video.highFrameRateEnabled, true);

    s.set(Video.videoBufferCount, 5);
    s.set(Video.previewBufferCount, 5);
    s.set(Video.captureBufferCount, 5);

    // Bitrate mode is "1" here, where the 2019 profile writes "0". Both keys take strings.
    s.set(Video.bitrateMode, "1");
    s.set(Video.encoderProfile, "1");

    store.putBoolean(Burst.burstEnabled, false);

    store.putFloat(Preview.minBitrate, 2.403E7f);
    store.putFloat(Preview.maxBitrate, 3.00964E7f);
    store.setBoolean(Preview.glPreviewEnabled, PreferenceStore.getBoolean("pref_gl_preview_key"));
    store.setBoolean(Preview.previewMirrorEnabled, true);

    // These motion-photo flags are fixed, with trim the single one set false. No preference is
    // consulted here.
    store.setBoolean(MotionPhoto.motionPhotoEnabled, true);
    store.setBoolean(MotionPhoto.motionAudioEnabled, true);
    store.setBoolean(MotionPhoto.motionStabilizationEnabled, true);
    store.setBoolean(MotionPhoto.motionTrimEnabled, false);
    store.setBoolean(MotionPhoto.motionAutoEnabled, true);
    store.setBoolean(MotionPhoto.motionVideoEnabled, true);
    store.setBoolean(MotionPhoto.motionShareEnabled, true);

    store.overrideBoolean(Jpeg.jpegEncodingEnabled, true);
    store.overrideBoolean(Jpeg.jpegThumbnailEnabled, true);

    s.set(Jpeg.frameCount, 10);
    // Four times the frame count reported by the capabilities
    s.set(Jpeg.maxFrameCount, (Integer) capabilities.get(Jpeg.frameCount).getValue() * 4);

    s.set(Jpeg.bufferSize, 32);
    s.set(Jpeg.colorSpace, 0);
    s.set(Jpeg.chromaSubsampling, 0);
    s.set(Jpeg.compressionMode, 0);

    store.putFloat(Feature3.minZoom, 1f);
    store.putFloat(Feature3.maxZoom, 2f);

    store.setBoolean(Feature3.nightSightEnabled, true);
    store.setBoolean(Feature3.astroEnabled, true);
    store.setBoolean(Feature3.portraitEnabled, true);

    s.set(Feature3.zoomSteps, 5);
    store.overrideBoolean(Feature3.pinchZoomEnabled, true);
    store.overrideBoolean(Feature3.superResZoomEnabled, false);
    store.setBoolean(Feature3.lensSwitchEnabled, true);
    store.overrideBoolean(Feature3.telephotoEnabled, true);
    store.overrideBoolean(Feature3.wideAngleEnabled, true);
    store.overrideBoolean(Feature3.zoomSliderEnabled, true);

    s.set(Camera.cameraApiMode, 0);

    store.setBoolean(Sound.shutterSoundEnabled, true);
    store.setBoolean(Sound.timerSoundEnabled, true);
    store.setBoolean(Audio.audioEnabled, true);

    store.overrideBoolean(Tracking.motionTrackingEnabled, true);
    store.setBoolean(Tracking.trackingOverlayEnabled, true);
    store.putBoolean(Tracking.trackingDebugEnabled, false);

    // Only the first auxiliary entry is written, and it is set to "0" before the static aux
    // preferences below.
    store.putString("pref_aux_enable_id1_key", "0");

    // These go through static methods by raw key rather than through the passed store. The id is
    // written as a literal string.
    PreferenceStore.setString("pref_camera_aux_back_key", "0");
    PreferenceStore.setString("pref_aux_mode_key", "0");
    PreferenceStore.setString("pref_get_id_key", "2131427951");
  }
}
