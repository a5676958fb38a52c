/*
 * Holds capture state as static fields shared across the app, such as the current mode and whether
 * the front camera is active. It also shows or hides the pixel binning and aux mode buttons when
 * the mode changes. switchToMode records the mode in IsMode, which OpMode reads to pick its
 * preference key. It then passes a single visibility value to getAllVisibility, which can override
 * it.
 */
package com;

import android.view.View;

import unnamed.CaptureMode2;
import unnamed.DeviceConfig;
import unnamed.DeviceModel;

public final class WhatMode {
    public static DeviceConfig IsCameraFront_2;
    public static DeviceConfig IsCameraBack;
    public static int IsCameraFront=0;
    public static int IsCameraId=0;
    public static int IsMode=0;
    public static int ASTROMod=0;
    public static int FRAMEMOd=0;
    public static float ASTROTIMEMod=0;
    public static int AWBMod;

    public WhatMode(){
        new Log();
    }

    /**
     * Queries DeviceModel on every call and is true if either of the two model checks holds.
     */
    public static boolean isFrontWide(){
        DeviceModel model = DeviceModel.getInstance();
        boolean UseCropFront = model.isAsus2019()||model.isSamsung2020();
        return UseCropFront;
    }

    public static void switchToMode(int mode) {
        int i = View.VISIBLE;

        // Modes 15, 13, 4 and 21 hide both buttons, and every other listed mode shows them. Mode
        // 12 and unlisted modes change nothing in this switch, but i stays VISIBLE for the call
        // below.
        switch (mode) {
            case 15:
            case 13:
            case 4:
            case 21:
                i = View.GONE;
                ButtonPixelBinning.getVisibility(i);
                ButtonAuxMode.getVisibility(i);
                break;
            case 12:
                // the buttons are left as they are for this mode
                break;
            case 5:
            case 9:
            case 16:
            case 6:
            case 7:
            case 19:
            case 8:
            case 17:
            case 1:
            case 0:
            case 2:
            case 3:
            case 10:
            case 11:
            case 14:
            case 20:
            case 18:
                ButtonPixelBinning.getVisibility(i);
                ButtonAuxMode.getVisibility(i);
                break;
            default:
                break;
        }
        IsMode = mode;
        // getAllVisibility can still override i, because a nonzero IsCameraFront forces GONE
        // there.
        getAllVisibility(i);
    }

    public void isSwitchOn(int mode,CaptureMode2 PX){
        StringBuilder builder = new StringBuilder();
        builder.append(" ID mode : ");
        if (IsCameraFront!=0){
            builder.append("Front Cam and ");
        }
        builder.append(PX);
        Log.logInt(builder.toString(), mode);
    }
    /**
     * When isFrontWide is true this method returns before touching either button, even after the
     * front-camera override has set GONE.
     */
    public static void getAllVisibility(int pm) {
        // if camera front disable all widgets
        if (IsCameraFront!=0) pm = View.GONE;
        // Leave the widgets untouched when the front camera is a wide one
        if (isFrontWide()) return;
        ButtonAuxMode.getVisibility(pm);
        ButtonPixelBinning.getVisibility(pm);
    }

}
