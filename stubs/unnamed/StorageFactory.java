// Stand-in for the host's config storage factory in the metrics graph: gives the config component
// over the shared preferences its supplier hands out.
package unnamed;

import android.content.SharedPreferences;

public final class StorageFactory implements Factory<Object> {

    private final Provider2 storageSourceProvider;

    public StorageFactory(Provider2 storageSourceProvider) {
        this.storageSourceProvider = storageSourceProvider;
    }

    @Override
    public Object get() {
        return new PreferenceConfigComponent(
                (SharedPreferences) ((AppStateProvider) storageSourceProvider.get()).get());
    }
}
