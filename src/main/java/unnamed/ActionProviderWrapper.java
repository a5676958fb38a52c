/*
 * Adapts an Android ActionProvider to this menu item wrapper: view creation and visibility queries
 * go straight to the provider, and the provider's visibility callbacks become a presenter refresh
 * on the stored listener's owner.
 */
package unnamed;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

final class ActionProviderWrapper extends MenuItemWrapper implements ActionProvider.VisibilityListener {

    private VisibilityState visibilityListener;

    public ActionProviderWrapper(MenuItemHolder menuItemHolder, ActionProvider actionProvider) {
        super(menuItemHolder, actionProvider);
    }

    @Override
    public final View createActionView(MenuItem menuItem) {
        return provider.onCreateActionView(menuItem);
    }

    /**
     * Stores the listener before registering this object with the provider, so a later visibility
     * callback finds it already in place.
     */
    @Override
    public final void setListener(VisibilityState visibilityListener) {
        this.visibilityListener = visibilityListener;
        provider.setVisibilityListener(this);
    }

    @Override
    public final boolean isItemVisibilityOverridden() {
        return provider.overridesItemVisibility();
    }

    @Override
    public final boolean isVisible() {
        return provider.isVisible();
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        // Callbacks that arrive before setListener runs, or after it was given null, do nothing.
        VisibilityState visibilityState = this.visibilityListener;
        if (visibilityState != null) {
            visibilityState.owner.presenter.refresh();
        }
    }
}
