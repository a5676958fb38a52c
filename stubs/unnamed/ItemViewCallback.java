// Stand-in for the host's callback of an item's view.
package unnamed;

public enum ItemViewCallback {
    INSTANCE
}
