// Stand-in for the host's metadata of a captured item: its key, and whether it is still pending.
package unnamed;

public class ItemMetadata {
    public final String key;
    public final boolean pending;

    public ItemMetadata(String key, boolean pending) {
        this.key = key;
        this.pending = pending;
    }
}
