// Stand-in for the host's wrapper of a menu item's action provider: the provider, and what a
// wrapper answers about it.
package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public abstract class MenuItemWrapper {
    protected final MenuItemHolder holder;
    protected final ActionProvider provider;

    public MenuItemWrapper(MenuItemHolder holder, ActionProvider provider) {
        this.holder = holder;
        this.provider = provider;
    }

    public abstract View createActionView(MenuItem menuItem);

    public abstract void setListener(VisibilityState listener);

    public abstract boolean isItemVisibilityOverridden();

    public abstract boolean isVisible();
}
