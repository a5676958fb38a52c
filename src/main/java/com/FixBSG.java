package com;

import android.app.AppGlobals;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the camera's menu settings in the default shared preferences. Values may be
 * stored as ints, strings or booleans (true reads as 1); a missing or unreadable value reads as 0.
 */
public class FixBSG {
    /** Nonzero while the host is processing a capture. */
    public static int sHdr_process;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.getInitialApplication());
    }

    public static int MenuValue(String key) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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
