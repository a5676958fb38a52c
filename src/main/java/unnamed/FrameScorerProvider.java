/*
 * Decides whether frame quality scoring runs. It returns a ScorerRunnable through Maybe2.of when
 * it does, and EmptyOptional.INSTANCE when it does not. Setup needs the feature flag on and
 * isAvailable() true. It then creates a dedicated executor and registers a ScorerCloseable that
 * shares it, so closing removes the listener and shuts the executor down. The runnable, when run,
 * starts the clock and attaches the listener with that executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class FrameScorerProvider implements plx {
    private final pmr frameScorerProvider;
    private final pmr listenerProvider;
    private final pmr processorProvider;
    private final pmr lifecycleRegistryProvider;
    private final pmr flagsProvider;
    private final pmr schedulerProvider;

    public FrameScorerProvider(
            pmr schedulerProvider,
            pmr processorProvider,
            pmr listenerProvider,
            pmr frameScorerProvider,
            pmr lifecycleRegistryProvider,
            pmr flagsProvider) {
        this.schedulerProvider = schedulerProvider;
        this.processorProvider = processorProvider;
        this.listenerProvider = listenerProvider;
        this.frameScorerProvider = frameScorerProvider;
        this.lifecycleRegistryProvider = lifecycleRegistryProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public final Object get() {
        final pmr clock = schedulerProvider;
        // Despite its name, processorProvider is passed as the Settings2 source to both
        // ScorerCloseable and ScorerRunnable, and listenerProvider must yield the FrameListener.
        final pmr metadataStoreProvider = processorProvider;
        final pmr frameListener = listenerProvider;
        final ImageSettings frameScorer = (ImageSettings) frameScorerProvider.get();
        final Registry registry = (Registry) lifecycleRegistryProvider.get();

        Maybe2 tasks;
        // flagsProvider must be a FeatureFlagsFactory. isAvailable() is only called when the flag
        // is on, though frameScorerProvider.get() above always runs.
        if (((FeatureFlagsFactory) flagsProvider).get().isFrameQualityScoringEnabled() && frameScorer.isAvailable()) {
            final ExecutorService executorService = ThreadPools.newExecutor("frame-quality-scorer");
            // The closeable is registered before the runnable exists, so the executor is shut down
            // on close even if the runnable never ran.
            registry.register(new ScorerCloseable(metadataStoreProvider, frameListener, executorService));
            tasks = Maybe2.of(new ScorerRunnable(clock, executorService, frameListener, metadataStoreProvider));
        } else {
            int ignored = Maybe2.FLAGS;
            tasks = EmptyOptional.INSTANCE;
        }

        pmb.a(tasks, "Cannot return null from a non-@Nullable @Provides method");
        return tasks;
    }
}
