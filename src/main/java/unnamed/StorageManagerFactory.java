/*
 * Obtains the StorageManager by casting the provider's value to SystemServiceLookup and requesting
 * the storage service on every get call, rejecting a null manager through Preconditions2.
 */
package unnamed;

import android.content.Context;
import android.os.storage.StorageManager;

public final class StorageManagerFactory implements Factory {

    private final Provider2 provider;

    public StorageManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public StorageManager get() {
        StorageManager storageManager = (StorageManager) ((SystemServiceLookup) provider.get()).getService(Context.STORAGE_SERVICE);
        Preconditions2.checkNotNull(storageManager, "Cannot return null from a non-@Nullable @Provides method");
        return storageManager;
    }
}
