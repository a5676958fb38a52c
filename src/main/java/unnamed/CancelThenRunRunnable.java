/*
 * Cancels a session and then runs a follow-up task, so the follow-up starts only after the cancel
 * call has returned; if cancel throws, the follow-up is not run.
 */
package unnamed;

final class CancelThenRunRunnable implements Runnable {
    private final Session session;
    private final Runnable next;

    public CancelThenRunRunnable(Session session, Runnable next) {
        this.session = session;
        this.next = next;
    }

    @Override
    public final void run() {
        Session session = this.session;
        Runnable next = this.next;
        String tag = Chip.TAG;
        session.cancel();
        next.run();
    }
}
