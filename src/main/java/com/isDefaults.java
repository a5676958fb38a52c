/*
 * Writes the generic set of processing and capture overrides into the overrides object. Most
 * values are constants, with a few flags following individual preferences. overrides must be a
 * PreferenceStore at runtime, because it is cast to reach typed setters used next to the raw put
 * calls. The keys and constants match isAsus2019, except that tracking focus, the HdrPlus flags
 * and the raw-output flags differ, and no preference strings are written at the end.
 */
package com;

import unnamed.RangeLimits;
import unnamed.HueShading;
import unnamed.LowPassFilter;
import unnamed.UiOptions;
import unnamed.UsbOptions;
import unnamed.Feature;
import unnamed.SettingsReader;
import unnamed.Overrides;
import unnamed.LogTags;
import unnamed.Motor;
import unnamed.CaptureOptions;
import unnamed.PreviewOptions;
import unnamed.LogLevels;
import unnamed.HdrPlus;
import unnamed.ImageBuffers;
import unnamed.Feature3;
import unnamed.SensorOptions;
import unnamed.PreferenceStore;

public final class isDefaults {
    // Applies the generic overrides used when no device profile matches.
    public static void overrideDefaults(Overrides overrides, SettingsReader CgCap)
    {

        // The cast throws ClassCastException if overrides is not a PreferenceStore.
        PreferenceStore WL = (PreferenceStore)overrides;
        WL.setFloat(RangeLimits.minX10, 21627000.0F);
        WL.setFloat(RangeLimits.maxX10, 24077120.0F);
        WL.putBoolean(LogTags.auxPreview, Boolean.valueOf(true));
        WL.putBoolean(LogTags.auxSwitch, Boolean.valueOf(true));
        WL.putBoolean(LogTags.auxHistogram, Boolean.valueOf(true));
        WL.putBoolean(LogTags.auxShading, Boolean.valueOf(true));
        overrides.put(LogTags.verbosity, Integer.valueOf(1));
        WL.setBoolean(LogTags.blur, Boolean.valueOf(true));
        WL.setBoolean(LogTags.autoDowngrade, Boolean.valueOf(true));
        // trackingFocus and, further down, Feature.experimental both follow the tracking focus
        // preference.
        WL.setBoolean(LogTags.trackingFocus, Boolean.valueOf(PreferenceStore.getBoolean("pref_tracking_focus_key")));
        WL.storeBoolean(LogTags.logCamera, Boolean.valueOf(true));
        WL.storeBoolean(LogTags.logCapture, Boolean.valueOf(true));
        WL.storeBoolean(LogTags.logTiming, Boolean.valueOf(true));
        WL.storeBoolean(LogTags.logSession, Boolean.valueOf(true));
        WL.storeBoolean(LogTags.logErrors, Boolean.valueOf(true));
        WL.putBoolean(LogTags.noModeSelection, Boolean.valueOf(true));
        // The limit is written as a raw int through put, like the other numeric entries below.
        overrides.put(LogTags.limit, -1);

        WL.setFloat(Feature.alphaTen, 45.0F);
        WL.setFloat(Feature.alpha, 2.0F);
        WL.putBoolean(Feature.autoMode, Boolean.valueOf(true));
        WL.storeBoolean(Feature.enabled, Boolean.valueOf(true));
        WL.putBoolean(Feature.experimental, Boolean.valueOf(PreferenceStore.getBoolean("pref_tracking_focus_key")));
        WL.putBoolean(Feature.tenBits, Boolean.valueOf(true));

        WL.storeBoolean(HueShading.corrector, Boolean.valueOf(true));
        WL.storeBoolean(HueShading.hue, Boolean.valueOf(true));
        WL.storeBoolean(HueShading.auto, Boolean.valueOf(false));
        WL.setBoolean(HueShading.debugViews, Boolean.valueOf(true));
        WL.setBoolean(HueShading.displayViews, Boolean.valueOf(true));
        WL.putBoolean(HueShading.autoCorrect, Boolean.valueOf(true));
        WL.putBoolean(HueShading.calibrate, Boolean.valueOf(false));
        WL.storeBoolean(HueShading.gamutMeshHash, Boolean.valueOf(false));
        overrides.put(HueShading.intensity, Integer.valueOf(300));
        WL.storeBoolean(HueShading.colorShading, Boolean.valueOf(false));
        WL.putBoolean(LowPassFilter.debugNoSr, Boolean.valueOf(false));
        WL.putBoolean(UiOptions.debugGlvf, Boolean.valueOf(false));
        // Motor.dynamicShot follows the instant HDR preference.
        boolean bUseHdrPlus = PreferenceStore.getBoolean("pref_use_hdr_instant_key");
        WL.putBoolean(Motor.dynamicShot, Boolean.valueOf(bUseHdrPlus));
        WL.storeBoolean(Motor.eIso, Boolean.valueOf(true));
        WL.storeBoolean(Motor.eOis, Boolean.valueOf(true));
        WL.storeBoolean(Motor.eIso11, Boolean.valueOf(false));
        WL.storeBoolean(Motor.qIs, Boolean.valueOf(false));
        WL.storeBoolean(Motor.ois11, Boolean.valueOf(true));
        WL.storeBoolean(Motor.isoWb, Boolean.valueOf(false));
        WL.storeBoolean(Motor.isoAe, Boolean.valueOf(false));
        WL.storeBoolean(Motor.eHis, Boolean.valueOf(false));
        WL.storeBoolean(Motor.eOisAuto, Boolean.valueOf(false));
        WL.storeBoolean(Motor.eOiisAuto, Boolean.valueOf(false));
        WL.storeBoolean(Motor.useOis, Boolean.valueOf(false));
        WL.storeBoolean(Motor.qOisAuto, Boolean.valueOf(false));
        overrides.put(Motor.flavor, 10);
        overrides.put(Motor.exposure, 10);
        WL.storeBoolean(Motor.eIs, Boolean.valueOf(true));
        WL.storeBoolean(Motor.eIss, Boolean.valueOf(true));
        WL.storeBoolean(Motor.eHdr, Boolean.valueOf(true));
        WL.putBoolean(Motor.qHdr, Boolean.valueOf(true));
        WL.putBoolean(Motor.eBayer, Boolean.valueOf(false));
        WL.putBoolean(Motor.eVc, Boolean.valueOf(true));
        WL.storeBoolean(Motor.useOis, Boolean.valueOf(true));
        overrides.put(Motor.hisStrength, 5);
        overrides.put(Motor.eTempU, 5);
        overrides.put(Motor.eTint, 5);

        // Motor.modeString and Motor.flagString are stored as strings, not integers.
        overrides.put(Motor.modeString, "0");
        overrides.put(Motor.flagString, "1");
        WL.setBoolean(CaptureOptions.experimental, false);
        WL.setFloat(PreviewOptions.aeTargetMax, 24030000.0F);
        WL.setFloat(PreviewOptions.aeTargetMin, 30096400.0F);
        WL.putBoolean(PreviewOptions.glPreview, Boolean.valueOf(PreferenceStore.getBoolean("pref_gl_preview_key")));
        WL.putBoolean(PreviewOptions.externalGpu, Boolean.valueOf(true));
        // The HdrPlus flags are fixed here: all on except image.
        WL.putBoolean(HdrPlus.enabled, Boolean.valueOf(true ));
        WL.putBoolean(HdrPlus.exposure, Boolean.valueOf(true));
        WL.putBoolean(HdrPlus.callback, Boolean.valueOf(true));
        WL.putBoolean(HdrPlus.image, Boolean.valueOf(false));
        WL.putBoolean(HdrPlus.forceSupport, Boolean.valueOf(true));
        WL.putBoolean(HdrPlus.zlc, Boolean.valueOf(true));
        WL.putBoolean(HdrPlus.addax, Boolean.valueOf(true));

        WL.storeBoolean(ImageBuffers.preallocate, Boolean.valueOf(true));
        WL.storeBoolean(ImageBuffers.recycle, Boolean.valueOf(true));

        overrides.put(ImageBuffers.maxBuffers, 10);
        // maxPendingBuffers is four times the maxBuffers value returned by the SettingsReader, so
        // a returned 10 stores 40. The cast and intValue throw if that value is not an Integer or
        // is null.
        overrides.put(ImageBuffers.maxPendingBuffers, Integer.valueOf(4*((Integer)CgCap.get(ImageBuffers.maxBuffers).value()).intValue()));
        overrides.put(ImageBuffers.minBuffers, Integer.valueOf(32));
        overrides.put(ImageBuffers.zDepth, Integer.valueOf(0));
        overrides.put(ImageBuffers.dim, Integer.valueOf(0));
        overrides.put(ImageBuffers.flavor, Integer.valueOf(0));
        WL.setFloat(Feature3.lkOver, 1.0F);
        WL.setFloat(Feature3.mLack, 2.0F);
        WL.putBoolean(Feature3.ltmMalsc, Boolean.valueOf(true));
        WL.putBoolean(Feature3.ltmHier, Boolean.valueOf(true));
        WL.putBoolean(Feature3.ltm, Boolean.valueOf(true));
        overrides.put(Feature3.alpha, 5);
        WL.storeBoolean(Feature3.sharpen, Boolean.valueOf(true));
        WL.storeBoolean(Feature3.wiener, Boolean.valueOf(false));
        WL.putBoolean(Feature3.qCorrect, Boolean.valueOf(true));
        WL.storeBoolean(Feature3.gbce, Boolean.valueOf(true));
        WL.storeBoolean(Feature3.lce, Boolean.valueOf(true));
        WL.storeBoolean(Feature3.eSharpen, Boolean.valueOf(true));

        overrides.put(HueShading.flavor, 0);
        WL.putBoolean(SensorOptions.multiframe, Boolean.valueOf(true));
        WL.putBoolean(SensorOptions.extraZoom, Boolean.valueOf(true));
        WL.putBoolean(UsbOptions.manualUsb, Boolean.valueOf(true));

        // rawOutput and peak both follow the motion photo preference, while externalRaw is set
        // off.
        WL.storeBoolean(LogLevels.rawOutput, Boolean.valueOf(PreferenceStore.getBoolean("pref_motion_photo_key")));
        WL.putBoolean(LogLevels.peak, Boolean.valueOf(PreferenceStore.getBoolean("pref_motion_photo_key")));
        WL.setBoolean(LogLevels.externalRaw, Boolean.valueOf(false));

    }
}
