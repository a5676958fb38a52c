// Stand-in for the host's holder of a wrapped menu item.
package unnamed;

public class MenuItemHolder {
}
