// Stand-in for the host's listener of storage updates.
package unnamed;

public interface StorageListener {

    void onStorageStateChanged(StorageState state);
}
