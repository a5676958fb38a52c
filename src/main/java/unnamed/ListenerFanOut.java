/*
 * Forwards each ReviewCallbacks event to every entry of the owner's callbacks list, in list order,
 * so that many listeners can hang off one callback object. Each method reads the list again and
 * loops by index up to the size taken at the start. An entry added during dispatch is therefore
 * not called in that pass. An entry that is not a ReviewCallbacks throws ClassCastException.
 */
package unnamed;

import java.util.List;

final class ListenerFanOut implements ReviewCallbacks {
    final UiStatechart owner;

    public ListenerFanOut(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        List list = this.owner.callbacks;
        // With an empty list the loop body never runs.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((ReviewCallbacks) list.get(i)).onShow();
        }
    }

    @Override
    public final void onHide() {
        List list = this.owner.callbacks;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((ReviewCallbacks) list.get(i)).onHide();
        }
    }

    @Override
    public final void onEnter() {
        List list = this.owner.callbacks;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((ReviewCallbacks) list.get(i)).onEnter();
        }
    }

    @Override
    public final void onExit() {
        List list = this.owner.callbacks;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((ReviewCallbacks) list.get(i)).onExit();
        }
    }
}
