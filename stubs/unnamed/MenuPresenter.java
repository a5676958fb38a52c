// Stand-in for the host's menu presenter: refresh() shows the menu's items again.
package unnamed;

public interface MenuPresenter {
    void refresh();
}
