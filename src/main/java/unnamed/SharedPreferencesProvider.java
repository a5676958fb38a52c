/*
 * Reads the AppStateProvider in field a of the wrapped ply, calls its get and casts the result to
 * SharedPreferences, so a supplier returning another type fails with ClassCastException. The
 * result is null-checked before it is returned.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements plx {
  private final Provider2 sourceProvider;

  public SharedPreferencesProvider(Provider2 preferencesSupplierProvider) {
    this.sourceProvider = preferencesSupplierProvider;
  }

  @Override
  public final Object get() {
    SharedPreferences preferences =
        (SharedPreferences) ((AppStateProvider) ((ply) sourceProvider).a).get();
    Preconditions2.checkNotNull(
        preferences,
        "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
