/*
 * Base for components that hold a timestamp and two settable futures. Closing cancels the first
 * future and then the second, allowing interruption.
 */
package unnamed;

public abstract class CancellableFutures implements Component {
    public abstract long getTimestamp();
    
    public abstract SettableFuture getFirstFuture();

    public abstract SettableFuture getSecondFuture();

    @Override
    public final void close() {
        getFirstFuture().cancel(true);
        getSecondFuture().cancel(true);
    }
}
