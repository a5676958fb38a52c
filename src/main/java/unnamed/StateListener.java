/*
 * ReviewCallbacks that suspend the owner's coordinator on onShow and onHide, resume it on onEnter,
 * and ignore onExit.
 */
package unnamed;

final class StateListener implements ReviewCallbacks {
    final UiStatechart owner;

    public StateListener(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        this.owner.coordinator.suspend();
    }

    @Override
    public final void onHide() {
        this.owner.coordinator.suspend();
    }

    @Override
    public final void onEnter() {
        this.owner.coordinator.resume();
    }

    @Override
    public final void onExit() {
    }
}
