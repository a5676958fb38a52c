// Stand-in for the host's app preference store, kept in shared preferences.
package unnamed;

import android.content.SharedPreferences;

public class AppPreferenceStore {

    private final SharedPreferences preferences;

    public AppPreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
