/*
 * Writes the settings profile for one device into the passed settings object, in the same layout
 * as the other full profiles but with more values tied to stored user preferences. Tracking focus
 * and the tracking feature follow one preference. A motion-photo preference drives all seven
 * motion-photo flags plus the motion-tracking and overlay flags. The maximum JPEG frame count is
 * derived from the capabilities argument, and the method ends with auxiliary entries and a
 * pixel-binning string. In this profile Full HD video is off and night video is on.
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

public final class isOnePlus2020 {

  /**
   * Overrides the default settings for this device profile.
   */
  public static void overrideDefaults(final Settings s, final Capabilities capabilities) {
    // A Settings that is not a PreferenceStore fails this cast with ClassCastException before any
    // write. From here on, s and store name the same object.
    final PreferenceStore store = (PreferenceStore) s;

    // Pixel-count bounds run from 21,627,000 to 24,077,120, the same pair as the 2019 profile.
    store.putFloat(Sizes.minPixelCount, 2.1627E7f);
    store.putFloat(Sizes.maxPixelCount, 2.407712E7f);

    store.setBoolean(LogTags.wideAspectEnabled, true);
    store.setBoolean(LogTags.squareAspectEnabled, true);
    store.setBoolean(LogTags.standardAspectEnabled, true);
    store.setBoolean(LogTags.androidAutofocusEnabled, true);

    s.set(LogTags.focusMode, 1);

    store.putBoolean(LogTags.continuousFocusEnabled, true);
    store.putBoolean(LogTags.touchFocusEnabled, true);
    // The preference is read by key here and read again for the tracking feature below. Both reads
    // happen within this call, so the two flags see the same stored value unless it changes in
    // between.
    store.putBoolean(LogTags.trackingFocusEnabled, PreferenceStore.getBoolean("pref_tracking_focus_key"));
    store.overrideBoolean(LogTags.focusLockEnabled, true);
    store.overrideBoolean(LogTags.macroFocusEnabled, true);
    store.overrideBoolean(LogTags.faceFocusEnabled, true);
    store.overrideBoolean(LogTags.focusSoundEnabled, true);
    store.overrideBoolean(LogTags.focusIndicatorEnabled, true);
    store.setBoolean(LogTags.manualFocusEnabled, true);

    s.set(LogTags.focusRegionLimit, 4096);

    store.putFloat(Feature.levelAngle, 45f);
    store.putFloat(Feature.levelSensitivity, 2f);
    store.setBoolean(Feature.levelIndicatorEnabled, true);
    store.overrideBoolean(Feature.gridEnabled, true);
    store.setBoolean(Feature.trackingEnabled, PreferenceStore.getBoolean("pref_tracking_focus_key"));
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

    final boolean isHdrInstant = PreferenceStore.getBoolean("pref_use_hdr_instant_key");

    store.setBoolean(Video.hdrInstantEnabled, isHdrInstant);

    store.overrideBoolean(Video.stabilizationEnabled, true);
    store.overrideBoolean(Video.timelapseEnabled, true);
    store.overrideBoolean(Video.tenBitEnabled, false);
    store.overrideBoolean(Video.uhdEnabled, false);
    // Unlike the other profiles, full HD is written false here and night video true.
    store.overrideBoolean(Video.fullHdEnabled, false);

    store.overrideBoolean(Video.slowMotionEnabled, false);
    store.overrideBoolean(Video.hyperlapseEnabled, false);
    store.overrideBoolean(Video.cinematicEnabled, false);
    store.overrideBoolean(Video.nightVideoEnabled, true);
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

    // Writes the flag again after the false above. Because this call comes later, true is the last
    // value written.
    store.overrideBoolean(Video.highFrameRateEnabled, true);

    s.set(Video.videoBufferCount, 5);
    s.set(Video.previewBufferCount, 5);
    s.set(Video.captureBufferCount, 5);

    s.set(Video.bitrateMode, "1");
    s.set(Video.encoderProfile, "1");

    store.putBoolean(Burst.burstEnabled, false);

    store.putFloat(Preview.minBitrate, 2.403E7f);
    store.putFloat(Preview.maxBitrate, 3.00964E7f);
    store.setBoolean(Preview.glPreviewEnabled, PreferenceStore.getBoolean("pref_gl_preview_key"));
    store.setBoolean(Preview.previewMirrorEnabled, true);

    // Read once so that every motion-photo flag below, including trim, and the two tracking flags
    // further down share one value. With the preference off, all nine are written false.
    final boolean isMotionPhoto = PreferenceStore.getBoolean("pref_motion_photo_key");

    store.setBoolean(MotionPhoto.motionPhotoEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionAudioEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionStabilizationEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionTrimEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionAutoEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionVideoEnabled, isMotionPhoto);
    store.setBoolean(MotionPhoto.motionShareEnabled, isMotionPhoto);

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

    // Motion tracking and its overlay follow the motion-photo preference read earlier, while debug
    // stays false regardless.
    store.overrideBoolean(Tracking.motionTrackingEnabled, isMotionPhoto);
    store.setBoolean(Tracking.trackingOverlayEnabled, isMotionPhoto);
    store.putBoolean(Tracking.trackingDebugEnabled, false);

    // These are written by raw key through static methods, not through the passed store. The id is
    // kept as the literal string.
    PreferenceStore.setString("pref_camera_aux_back_key", "0");
    PreferenceStore.setString("pref_aux_mode_key", "0");
    PreferenceStore.setString("pref_get_id_key", "2131427951");

    store.putString("pref_aux_enable_id1_key", "1");
    store.putString("pref_aux_icon_id1_key", "2");
    store.putString("pref_aux_enable_id2_key", "1");
    // Entries 2 and 3 take get values "3" and "2", the reverse of the 2019 profile's order.
    store.putString("pref_aux_get_id2_key", "3");
    store.putString("pref_aux_icon_id2_key", "1");
    store.putString("pref_aux_enable_id3_key", "1");
    store.putString("pref_aux_get_id3_key", "2");
    store.putString("pref_aux_icon_id3_key", "3");

    // Pixel binning is written only in this profile, as the string "1".
    store.putString("pref_pixel_binning_key", "1");
  }
}
