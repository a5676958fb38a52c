// Stand-in for the host's lock object around the persistent metric storage.
package unnamed;

public final class PersistentStorageWrapper {

    public final PersistentStorage persistentStorage;

    public PersistentStorageWrapper(PersistentStorage persistentStorage) {
        this.persistentStorage = persistentStorage;
    }
}
