// Stand-in for the host's storage update: the bytes left and whether they suffice.
package unnamed;

public final class StorageState {

    private final long bytesRemaining;
    private final boolean sufficient;

    public StorageState(long bytesRemaining, boolean sufficient) {
        this.bytesRemaining = bytesRemaining;
        this.sufficient = sufficient;
    }

    public long getStorageBytesRemaining() {
        return bytesRemaining;
    }

    public long getAvailableBytes() {
        return bytesRemaining;
    }

    public boolean hasSufficientStorage() {
        return sufficient;
    }
}
