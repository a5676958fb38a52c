/*
 * Combines visibility and suspension and reports changes to an optional ActiveStateListener. The
 * state counts as active while visible or suspended. Each setter updates its flag under the
 * object's monitor and then calls dispatch.
 */
package unnamed;

public final class SessionStateDispatcher {
    private final Maybe holder;
    private boolean notified = false;
    private boolean lastState = false;
    private boolean visible = true;
    private boolean suspended = false;

    public SessionStateDispatcher(Maybe holder) {
        this.holder = holder;
    }

    private final void dispatch() {
        boolean shouldBeActive = this.visible || this.suspended;
        // Repeated states are dropped, but the first dispatch always notifies. For example, a
        // first setVisible(false) reports false even though lastState already starts as false.
        if (this.lastState == shouldBeActive && this.notified) {
            return;
        }
        this.notified = true;
        if (shouldBeActive) {
            if (this.holder.isPresent()) {
                ActiveStateListener listener = (ActiveStateListener) this.holder.get();
                listener.onActiveChanged(true);
            }
        } else if (this.holder.isPresent()) {
            ActiveStateListener listener = (ActiveStateListener) this.holder.get();
            listener.onActiveChanged(false);
        }
        this.lastState = shouldBeActive;
    }

    public final synchronized void setVisible(boolean visible) {
        this.visible = visible;
        dispatch();
    }

    public final synchronized void setSuspended(boolean suspended) {
        this.suspended = suspended;
        dispatch();
    }
}
