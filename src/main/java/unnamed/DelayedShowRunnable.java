/*
 * Deferred action that asks the owning ShowingState's statechart layout helper to show the
 * quick-share tooltip, passing false.
 */
package unnamed;

final class DelayedShowRunnable implements Runnable {
    private final ShowingState state;

    public DelayedShowRunnable(ShowingState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        this.state.owner.uiHelper.showQuickShareTooltip(false);
    }
}
