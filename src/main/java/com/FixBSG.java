package com;

import android.app.AppGlobals;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import unnamed.PreferenceStore;

/**
 * Reads and writes the camera's menu settings in the default shared preferences, where the host's
 * preference store keeps them (its getInt reads a number).
 */
public class FixBSG {
    /** Nonzero while the host is processing a capture. */
    public static int sHdr_process;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.getInitialApplication());
    }

    public static int MenuValue(String key) {
        return PreferenceStore.getInt(key);
    }

    public static String MenuValueString(String key) {
        Object value = prefs().getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public static boolean MenuValueBoolean(String key) {
        return MenuValue(key) != 0;
    }

    public static void setMenuValue(String key, String value) {
        if (prefs().getAll().get(key) instanceof Boolean) {
            prefs().edit().putBoolean(key, "1".equals(value) || "true".equals(value)).commit();
        } else {
            prefs().edit().putString(key, value).commit();
        }
    }
}
