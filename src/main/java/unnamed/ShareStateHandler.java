/*
 * Contract shared by the share UI state handlers (hidden, revealed, opening, showing, restoring).
 * It combines lifecycle, reset and entry callbacks with share events such as onOpen, onActivity
 * and setPendingItem.
 */
package unnamed;

import android.content.pm.ResolveInfo;

public interface ShareStateHandler extends PlaybackStopper, Resettable, StateEntryListener, ExtendedLifecycleCallbacks {
    @Override
    boolean isShowingTargets();

    void onHidden();

    void setPendingItem(ResolveInfo item);

    void onOpen();

    void onActivity();

    void onIdle();

    void onOpened();

    @Override
    void onPause();

    @Override
    void onResume();

    void onClosing();

    void onClosed();

    void onReset();
}
