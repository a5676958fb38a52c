/*
 * Applies a fixed device profile to a settings object in one static call. It views that object as
 * a PreferenceStore and writes boolean, float, integer and string values for aspect, focus,
 * camera, video, preview, zoom and tracking keys. The instant-HDR flag copies a stored user
 * preference, and every other value is a constant. The class keeps no state of its own: all writes
 * go into the passed object, so calling the method again writes the same values again.
 */
package com;

import unnamed.Camera;
import unnamed.Capabilities;
import unnamed.Feature;
import unnamed.Hdr;
import unnamed.Gallery;
import unnamed.LogTags;
import unnamed.Video;
import unnamed.Preview;
import unnamed.Tracking;
import unnamed.Feature3;
import unnamed.PreferenceStore;
import unnamed.Settings;

public final class isOnePlus2016 {

  /**
   * Overrides the default settings for this device profile.
   */
  public static void overrideDefaults(final Settings s, final Capabilities capabilities) {
    // The cast requires the Settings object to also be a PreferenceStore. Any other implementation
    // makes this line throw ClassCastException before a single value is written.
    final PreferenceStore store = (PreferenceStore) s;

    store.setBoolean(LogTags.standardAspectEnabled, true);
    store.setBoolean(LogTags.androidAutofocusEnabled, true);

    store.putBoolean(LogTags.continuousFocusEnabled, true);
    store.putBoolean(LogTags.touchFocusEnabled, true);
    store.putBoolean(LogTags.trackingFocusEnabled, true);
    store.overrideBoolean(LogTags.focusLockEnabled, true);
    store.setBoolean(LogTags.manualFocusEnabled, true);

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

    s.set(Camera.captureDelayMs, 300);

    store.overrideBoolean(Camera.snapshotEnabled, false);
    store.setBoolean(Hdr.hdrEnabled, false);
    store.setBoolean(Gallery.galleryShortcutEnabled, false);

    // This is read through a static method by its string key, so the result depends on whatever
    // preference is already stored rather than on the passed settings. The flag below just mirrors
    // it.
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

    // Lower and upper bounds are written as a pair, 24,030,000 below 30,096,400, so the minimum
    // stays under the maximum.
    store.putFloat(Preview.minBitrate, 2.403E7f);
    store.putFloat(Preview.maxBitrate, 3.00964E7f);

    store.putFloat(Feature3.minZoom, 1f);
    store.putFloat(Feature3.maxZoom, 2f);
    store.overrideBoolean(Feature3.pinchZoomEnabled, true);
    store.overrideBoolean(Feature3.zoomSliderEnabled, true);

    s.set(Camera.cameraApiMode, 0);

    store.overrideBoolean(Tracking.motionTrackingEnabled, true);
    store.setBoolean(Tracking.trackingOverlayEnabled, true);
    store.putBoolean(Tracking.trackingDebugEnabled, false);
  }
}
