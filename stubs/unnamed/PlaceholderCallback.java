// Stand-in for the host's placeholder content shown for an item until it is saved.
package unnamed;

public interface PlaceholderCallback {
}
