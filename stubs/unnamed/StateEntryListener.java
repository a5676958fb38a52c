// Stand-in for the host's listener of the share panel's state entries: whether targets show.
package unnamed;

public interface StateEntryListener {
    boolean isShowingTargets();
}
