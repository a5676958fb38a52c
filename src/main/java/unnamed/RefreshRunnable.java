/*
 * Runnable that logs under the statechart tag and then dismisses the owning statechart's share UI
 * whenever it runs.
 */
package unnamed;

final class RefreshRunnable implements Runnable {
    private final UiStatechart owner;

    public RefreshRunnable(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UiStatechart owner = this.owner;
        Logger3.debug(UiStatechart.TAG);
        owner.dismiss();
    }
}
