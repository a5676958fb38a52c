// Stand-in for the host's persistent metric storage over shared preferences.
package unnamed;

import android.content.SharedPreferences;

public final class PersistentStorage {

    public static final Logger logger = Logger.create("PersistentStorage");

    public final SharedPreferences sharedPreferences;

    public PersistentStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
