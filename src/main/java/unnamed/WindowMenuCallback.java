/*
 * Forwards menu panel events from a MenuBuilder to the window callback held by WindowOwner, using
 * feature id 108 for both events. Closing also dismisses the toolbar's popup menus first.
 */
package unnamed;

import android.view.Window;

/** Panel callback that routes menu changes back up to the window. */
final class WindowMenuCallback implements MenuPresenterCallback {

    final WindowOwner owner;
    private boolean dispatching;

    public WindowMenuCallback(WindowOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // The dispatching flag stops re-entry: if dismissing popups or onPanelClosed closes the
        // menu again, the nested call returns at once instead of looping.
        if (!dispatching) {
            dispatching = true;
            owner.toolbar.dismissPopupMenus();
            Window.Callback windowCallback = owner.windowCallback;
            if (windowCallback != null) {
                // 108 is the support action bar feature id
                windowCallback.onPanelClosed(108, menu);
            }
            dispatching = false;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        Window.Callback windowCallback = owner.windowCallback;
        if (windowCallback != null) {
            // Returns true only when a window callback received the sub-menu; with no callback,
            // false tells the caller nothing handled it.
            windowCallback.onMenuOpened(108, subMenu);
            return true;
        }
        return false;
    }
}
