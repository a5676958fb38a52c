/*
 * Writes a smaller fixed set of overrides: log and shading flags, motion flags, sharpening and
 * preview targets. All values are constants except Motor.dynamicShot, which follows the instant
 * HDR preference. WL must be a PreferenceStore at runtime, because it is cast to WS for the typed
 * setters. The integer and string entries still go through WL.put.
 */
package com;

import unnamed.HueShading;
import unnamed.LowPassFilter;
import unnamed.UiOptions;
import unnamed.Feature;
import unnamed.SettingsReader;
import unnamed.Overrides;
import unnamed.LogTags;
import unnamed.Motor;
import unnamed.PreviewOptions;
import unnamed.LogLevels;
import unnamed.Feature3;
import unnamed.PreferenceStore;

public final class isOnePlus2014 {
    // Applies the reduced override set of this profile.
    public static void overrideDefaults(Overrides WL, SettingsReader settings)
    {
        // The cast throws ClassCastException if WL is not a PreferenceStore.
        PreferenceStore WS = (PreferenceStore)WL;
        WS.putBoolean(LogTags.auxHistogram, Boolean.valueOf(true));
        WS.putBoolean(LogTags.auxShading, Boolean.valueOf(true));
        WS.setBoolean(LogTags.blur, Boolean.valueOf(true));
        WS.setBoolean(LogTags.autoDowngrade, Boolean.valueOf(true));
        // trackingFocus and Feature.experimental are fixed on here rather than following a
        // preference.
        WS.setBoolean(LogTags.trackingFocus, Boolean.valueOf(true));
        WS.storeBoolean(LogTags.logCamera, Boolean.valueOf(true));
        WS.putBoolean(LogTags.noModeSelection, Boolean.valueOf(true));
        WS.storeBoolean(Feature.enabled, Boolean.valueOf(true));
        WS.putBoolean(Feature.experimental, Boolean.valueOf(true));
        WS.putBoolean(Feature.tenBits, Boolean.valueOf(true));
        WS.storeBoolean(HueShading.corrector, Boolean.valueOf(true));
        WS.storeBoolean(HueShading.hue, Boolean.valueOf(true));
        WS.storeBoolean(HueShading.auto, Boolean.valueOf(false));
        WS.setBoolean(HueShading.debugViews, Boolean.valueOf(true));
        WS.setBoolean(HueShading.displayViews, Boolean.valueOf(true));
        WS.putBoolean(HueShading.autoCorrect, Boolean.valueOf(true));
        WS.putBoolean(HueShading.calibrate, Boolean.valueOf(false));
        // Numeric and string values go through WL.put, and boolean and float values through WS.
        WL.put(HueShading.intensity, Integer.valueOf(300));
        WS.storeBoolean(HueShading.colorShading, Boolean.valueOf(false));
        WS.putBoolean(LowPassFilter.debugNoSr, Boolean.valueOf(false));
        WS.putBoolean(UiOptions.debugGlvf, Boolean.valueOf(false));
        // Motor.dynamicShot is the only value in this method read from a preference.
        boolean bUseHdrPlus = PreferenceStore.getBoolean("pref_use_hdr_instant_key");
        WS.putBoolean(Motor.dynamicShot, Boolean.valueOf(bUseHdrPlus));
        WS.storeBoolean(Motor.eIso, Boolean.valueOf(true));
        WS.storeBoolean(Motor.eOis, Boolean.valueOf(true));
        WS.storeBoolean(Motor.eIso11, Boolean.valueOf(false));
        WS.storeBoolean(Motor.qIs, Boolean.valueOf(false));
        WS.storeBoolean(Motor.ois11, Boolean.valueOf(true));
        WS.storeBoolean(Motor.isoWb, Boolean.valueOf(false));
        WS.storeBoolean(Motor.isoAe, Boolean.valueOf(false));
        WS.storeBoolean(Motor.eHis, Boolean.valueOf(false));
        WS.storeBoolean(Motor.eOisAuto, Boolean.valueOf(false));
        WS.storeBoolean(Motor.eOiisAuto, Boolean.valueOf(false));
        WS.storeBoolean(Motor.useOis, Boolean.valueOf(false));
        WS.storeBoolean(Motor.qOisAuto, Boolean.valueOf(false));
        // Motor.flavor gets 10, and Motor.exposure and Motor.modeString are not written here.
        WL.put(Motor.flavor, 10);
        WS.storeBoolean(Motor.eIs, Boolean.valueOf(true));
        WS.storeBoolean(Motor.eIss, Boolean.valueOf(true));
        WS.storeBoolean(Motor.eHdr, Boolean.valueOf(true));
        WL.put(Motor.flagString, "1");
        WS.setFloat(PreviewOptions.aeTargetMax, 24030000.0F);
        WS.setFloat(PreviewOptions.aeTargetMin, 30096400.0F);
        WS.setFloat(Feature3.lkOver, 1.0F);
        WS.setFloat(Feature3.mLack, 2.0F);
        WS.storeBoolean(Feature3.sharpen, Boolean.valueOf(true));
        WS.storeBoolean(Feature3.eSharpen, Boolean.valueOf(true));
        WL.put(HueShading.flavor, 0);
        // rawOutput and peak are fixed on and externalRaw off, with no preference consulted.
        WS.storeBoolean(LogLevels.rawOutput, Boolean.valueOf(true));
        WS.putBoolean(LogLevels.peak, Boolean.valueOf(true));
        WS.setBoolean(LogLevels.externalRaw, Boolean.valueOf(false));
    }
}
