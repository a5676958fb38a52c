/*
 * Returns the default SharedPreferences for the Context obtained by casting the provider itself,
 * not its value, to ApplicationContextFactory and calling get on it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPreferencesFactory implements Factory {

    private final Provider2 provider;

    public SharedPreferencesFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(((ApplicationContextFactory) provider).get());
        Preconditions2.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
