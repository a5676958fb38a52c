/*
 * Writes a smaller device settings profile into the passed settings object, covering aspect,
 * focus, grid, camera, video, preview, zoom and tracking keys. Four stored preferences, read by
 * key at call time, steer parts of it: tracking focus, instant HDR, GL preview and motion photo.
 * Unlike the other profiles, Android autofocus is written false.
 */
package com;

import unnamed.Camera;
import unnamed.Hdr;
import unnamed.Gallery;
import unnamed.Feature;
import unnamed.Capabilities;
import unnamed.Settings;
import unnamed.LogTags;
import unnamed.Video;
import unnamed.Preview;
import unnamed.Tracking;
import unnamed.Feature3;
import unnamed.PreferenceStore;

public final class isSD845 {

  /**
   * Overrides the default settings for this device profile.
   */
  public static void overrideDefaults(final Settings s, final Capabilities capabilities) {
    // The cast requires the Settings object to also be a PreferenceStore. Any other type throws
    // ClassCastException before the first write.
    final PreferenceStore store = (PreferenceStore) s;

    store.setBoolean(LogTags.standardAspectEnabled, true);
    store.setBoolean(LogTags.androidAutofocusEnabled, false);
    store.putBoolean(LogTags.continuousFocusEnabled, true);
    store.putBoolean(LogTags.touchFocusEnabled, true);

    // Read once and reused, so the tracking-focus flag and the tracking feature below always get
    // the same value.
    final boolean isTrackingFocus = PreferenceStore.getBoolean("pref_tracking_focus_key");

    store.putBoolean(LogTags.trackingFocusEnabled, isTrackingFocus);
    store.overrideBoolean(LogTags.focusLockEnabled, true);
    store.setBoolean(LogTags.manualFocusEnabled, true);

    store.overrideBoolean(Feature.gridEnabled, true);
    store.setBoolean(Feature.trackingEnabled, isTrackingFocus);
    store.setBoolean(Feature.zoomEnabled, true);

    store.overrideBoolean(Camera.frontCameraEnabled, true);
    store.overrideBoolean(Camera.backCameraEnabled, true);

    // Maximum frame rate is 240, an integer written through Settings.set like the other numeric
    // values.
    s.set(Camera.maxFrameRate, 240);

    store.overrideBoolean(Camera.jpegRequestEnabled, false);
    store.putBoolean(Camera.zslEnabled, true);
    store.putBoolean(Camera.rawEnabled, true);
    store.setBoolean(Camera.autoModeEnabled, true);
    store.setBoolean(Camera.manualModeEnabled, false);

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
    store.overrideBoolean(Video.fullHdEnabled, true);

    store.overrideBoolean(Video.slowMotionEnabled, false);
    store.overrideBoolean(Video.hyperlapseEnabled, false);
    store.overrideBoolean(Video.cinematicEnabled, false);
    store.overrideBoolean(Video.nightVideoEnabled, false);
    store.overrideBoolean(Video.dualVideoEnabled, false);
    store.overrideBoolean(Video.highFrameRateEnabled, false);
    store.overrideBoolean(Video.portraitVideoEnabled, false);
    s.set(Video.keyFrameInterval, 10);

    store.overrideBoolean(Video.audioRecordingEnabled, true);
    store.overrideBoolean(Video.videoSnapshotEnabled, true);
    store.overrideBoolean(Video.videoZoomEnabled, true);

    s.set(Video.encoderProfile, "1");

    // Bitrate bounds are 24,030,000 and 30,096,400, the same pair as the other profiles.
    store.putFloat(Preview.minBitrate, 2.403E7f);
    store.putFloat(Preview.maxBitrate, 3.00964E7f);
    // GL preview follows its stored preference rather than a constant.
    store.setBoolean(Preview.glPreviewEnabled, PreferenceStore.getBoolean("pref_gl_preview_key"));

    store.putFloat(Feature3.minZoom, 1f);
    store.putFloat(Feature3.maxZoom, 2f);
    store.overrideBoolean(Feature3.pinchZoomEnabled, true);
    store.overrideBoolean(Feature3.zoomSliderEnabled, true);

    s.set(Camera.cameraApiMode, 0);

    // Here the motion-photo preference drives only the motion-tracking and overlay flags. Debug
    // stays false either way.
    final boolean isMotionPhoto = PreferenceStore.getBoolean("pref_motion_photo_key");

    store.overrideBoolean(Tracking.motionTrackingEnabled, isMotionPhoto);
    store.setBoolean(Tracking.trackingOverlayEnabled, isMotionPhoto);
    store.putBoolean(Tracking.trackingDebugEnabled, false);
  }
}
