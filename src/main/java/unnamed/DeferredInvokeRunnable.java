/*
 * Runnable that resolves its provider only when run, casts the result to Invokable and calls
 * invoke.
 */
package unnamed;

final class DeferredInvokeRunnable implements Runnable {
    private final Provider2 provider;

    public DeferredInvokeRunnable(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        ((Invokable)this.provider.get()).invoke();
    }
}
