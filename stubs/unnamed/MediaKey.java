// Stand-in for the host's source of a stored item: the key (hash) it is known by.
package unnamed;

public class MediaKey {
    public final String key;

    public MediaKey(String key) {
        this.key = key;
    }
}
