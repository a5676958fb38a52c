package unnamed;

import android.app.AppGlobals;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's preference store. Its static side reads and writes the app's default
 * shared preferences (numbers may be kept as strings; true reads as 1; missing reads as 0); an
 * instance keeps the setting overrides that the device classes write.
 */
public class PreferenceStore implements Overrides, Settings, FloatSettings, SettingsReader, Capabilities {
    private final Map<String, Object> values = new HashMap<>();

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.getInitialApplication());
    }

    public static int getInt(String key) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBoolean(String key) {
        return getInt(key) != 0;
    }

    public static boolean readFlag(String key) {
        return getBoolean(key);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /** Writes the value only when the key has none yet. */
    public static void putDefault(String key, String value) {
        if (!prefs().contains(key)) setString(key, value);
    }

    @Override
    public Maybe<Object> get(String key) {
        return Maybe.ofNullable(values.get(key));
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public void set(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void setFloat(String key, float value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        values.put(key, value);
    }

    public void setBoolean(String key, Boolean value) {
        values.put(key, value);
    }

    public void storeBoolean(String key, Boolean value) {
        values.put(key, value);
    }

    public void overrideBoolean(String key, Boolean value) {
        values.put(key, value);
    }

    public void putEnabled(String key, boolean value) {
        values.put(key, value);
    }

    public void putFlag(String key, boolean value) {
        values.put(key, value);
    }
}
