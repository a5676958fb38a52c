// Stand-in for the host's menu item listening to its action provider's visibility: the menu that
// holds it.
package unnamed;

public class VisibilityState {
    public final MenuBuilder owner;

    public VisibilityState(MenuBuilder owner) {
        this.owner = owner;
    }
}
