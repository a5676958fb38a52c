/*
 * Tears down frame scoring on close. It removes the FrameListener from the Settings2 given by
 * registryProvider, then shuts down the executor, which stops new tasks while letting submitted
 * ones finish.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

final class ScorerCloseable implements Component {
    private final pmr listenerProvider;
    private final pmr registryProvider;
    private final ExecutorService scheduler;

    public ScorerCloseable(final pmr registryProvider, final pmr listenerProvider, final ExecutorService scheduler) {
        this.registryProvider = registryProvider;
        this.listenerProvider = listenerProvider;
        this.scheduler = scheduler;
    }

    @Override
    public final void close() {
        final pmr registry = this.registryProvider;
        final pmr frameListener = this.listenerProvider;
        final ExecutorService scheduler = this.scheduler;
        ((Settings2) registry.get()).removeListener((FrameListener) frameListener.get());
        // Runs after removeListener; ScorerRunnable registered the listener together with this
        // same executor.
        scheduler.shutdown();
    }
}
