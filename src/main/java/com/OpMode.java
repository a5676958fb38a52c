/*
 * Installs a long-press handler on a view. The handler shows a single-choice dialog of stream
 * configuration values for the current capture mode and saves the choice in default shared
 * preferences. Each long press reads WhatMode.IsMode and WhatMode.IsCameraFront to pick the dialog
 * title and the preference key. It reads Build.MANUFACTURER to pick which comma-separated string
 * resources supply the labels and the stored values. The dialog opens with a pre-checked item
 * taken from the value already stored under that key, and a tap saves the value at the same
 * position in the values list.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import unnamed.PreferenceStore;

public class OpMode {
    OpMode(){
    }

    // Long press opens a per-device stream config picker for the current mode.
    public static void setLongClickListener(View v, final Context context) {
        // When this integer preference is 0 the method returns before any listener is attached, so
        // a long press on the view does nothing here.
        if (PreferenceStore.getInt("pref_opmodes_in") == 0) return;
        v.setOnLongClickListener(new View.OnLongClickListener() {

            // Compares the upper-cased manufacturer against five names and returns 1 to 5 in the
            // order they are tested. Any other manufacturer gives 0, which both resource lookups
            // below send to the same default as index 5.
            public int GetIsDevice() {
                int idx = 0;
                if (Build.MANUFACTURER.toUpperCase().equals("ONEPLUS"))
                    idx = 1;
                else if (Build.MANUFACTURER.toUpperCase().equals("XIAOMI"))
                    idx = 2;
                else if (Build.MANUFACTURER.toUpperCase().equals("ASUS"))
                    idx = 3;
                else if (Build.MANUFACTURER.toUpperCase().equals("OPPO"))
                    idx = 4;
                else if (Build.MANUFACTURER.toUpperCase().equals("LGE"))
                    idx = 5;
                return idx;
            }

            // Maps the current mode to the preference key its choice is stored under. Mode 1 uses
            // a separate key when IsCameraFront is nonzero, and modes 5, 6, 2 and 12 each have
            // their own key. Every other mode shares the generic key. For example, IsMode 1 with
            // IsCameraFront 1 gives "pref_opmode_front_normal_key".
            public String GetIsMode() {
                String KeyMode;
                switch (WhatMode.IsMode) {
                    case 1:
                        if (WhatMode.IsCameraFront!=0)
                            KeyMode = "pref_opmode_front_normal_key";
                        else
                            KeyMode = "pref_opmode_normal_key";
                        break;
                    case 5:
                        KeyMode = "pref_opmode_motion_key";
                        break;
                    case 6:
                        KeyMode = "pref_opmode_portrait_key";
                        break;
                    case 2:
                        KeyMode = "pref_opmode_video_key";
                        break;
                    case 12:
                        KeyMode = "pref_opmode_nigth_key";
                        break;
                    default:
                        KeyMode = "pref_opmode_key";
                        break;
                }
                return KeyMode;
            }

             // Returns the values to store, split from one comma-separated string resource. The
             // item count and order must match the labels from GetOpmodeByDevice_entries for the
             // same device, because one tap position indexes both arrays.
             public String[] GetOpmodeByDevice_entryvalues(int Device) {
                 String[] entryvalues;
                int idx = 0;
                switch (Device) {
                    case 1: //ONEPLUS
                        idx = R.string.pref_camera_opmode_entryvalues_opoplus;
                        break;
                    case 2: // XIAOMI
                        idx = R.string.pref_camera_opmode_entryvalues_xiaomi;
                        break;
                    case 3: // ASUS
                        idx = R.string.pref_camera_opmode_entryvalues_asus;
                        break;
                    case 4: // OPPO
                        idx = R.string.pref_camera_opmode_entryvalues_oppo;
                        break;
                    case 5: // LG
                        idx = R.string.pref_camera_opmode_entryvalues_lg;
                        break;
                    default:
                        idx = R.string.pref_camera_opmode_entryvalues_lg;
                        break;
                }
                entryvalues = context.getString(idx).split(",");
                return entryvalues;
            }

             // Returns the dialog labels for a device index, chosen the same way as the values.
             // Index 0 and index 5 read the same resource.
             public String[] GetOpmodeByDevice_entries(int Device) {
                 String[] entries;
                int idx = 0;
                switch (Device) {
                    case 1: //ONEPLUS
                        idx = R.string.pref_camera_opmode_entries_opoplus;
                        break;
                    case 2: // XIAOMI
                        idx = R.string.pref_camera_opmode_entries_xiaomi;
                        break;
                    case 3: // ASUS
                        idx = R.string.pref_camera_opmode_entries_asus;
                        break;
                    case 4: // OPPO
                        idx = R.string.pref_camera_opmode_entries_oppo;
                        break;
                    case 5: // LG
                        idx = R.string.pref_camera_opmode_entries_lg;
                        break;
                    default:
                        idx = R.string.pref_camera_opmode_entries_lg;

                        break;
                }
                entries = context.getString(idx).split(",");
                return entries;
            }

            // Builds the title from the same mode numbers as GetIsMode, so the title and the
            // storage key stay paired. For example, mode 1 on the front camera gives "Front Normal
            // Stream Config".
            public String GetTitleByMode() {
                boolean IsFront = (WhatMode.IsCameraFront!=0);
                String Title, Title1;

                switch (WhatMode.IsMode) {
                    case 1:
                        Title1 = "Main";
                        if (IsFront)
                            Title1 = "Front Normal";
                        Title = Title1 + " Stream Config";
                        break;
                    case 5:
                        Title = "SlowMotion Stream Config";
                        break;
                    case 6:
                        Title = "Portrait Stream Config";
                        break;
                    case 2:
                        Title = "Video Stream Config";
                        break;
                    case 12:
                        Title = "Night Stream Config";
                        break;
                    default:
                        Title = "Stream Config";
                        break;
                }
                return  Title;
            }

             // Parses the stored string for the key as an int, and an absent key gives 0. A stored
             // string that is not a decimal integer makes Integer.parseInt throw
             // NumberFormatException.
             public int getKeyValue(String Key) {
                int idx = 0;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(Key))
                    idx = Integer.parseInt (prefs.getString(Key, null));
                return idx;
            }

            @Override
            public boolean onLongClick(View v) {
                // Title, key and device are read at the moment of the press, not when the listener
                // is installed, so the dialog follows mode or camera changes made in between.
                final AlertDialog.Builder alert =  new AlertDialog.Builder(context).setTitle(GetTitleByMode());
                // The stored number is passed to setSingleChoiceItems as the position of the
                // pre-checked label.
                int idx = getKeyValue(GetIsMode());
                alert.setSingleChoiceItems(
                        GetOpmodeByDevice_entries(GetIsDevice()), idx, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Log.logInt("DialogInterface ", which);
                                // which is the tapped position in the label list, and the value at
                                // that same position is what gets stored. Parsing it for the log
                                // throws if the resource holds a non-numeric item.
                                String selectedValue =  GetOpmodeByDevice_entryvalues(GetIsDevice())[which];
                                Log.logInt("ID value ", Integer.parseInt(selectedValue));
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                // The key is recomputed from the current mode at tap time. apply
                                // updates the in-memory preferences at once and writes them to
                                // disk asynchronously.
                                prefs.edit().putString(GetIsMode(), selectedValue).apply();
                                dialog.dismiss();
                            }
                        })
                    .setNegativeButton(context.getString(2131951792), null)
                    .show();
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }
}
