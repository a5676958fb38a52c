/*
 * When run, it starts the TimeSource from the clock provider and then adds the FrameListener to
 * the Settings2, passing along the executor. ScorerCloseable undoes this with the same providers
 * and executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

final class ScorerRunnable implements Runnable {
    private final pmr clock;
    private final pmr frameProcessor;
    private final pmr registryProvider;
    private final ExecutorService scheduler;

    public ScorerRunnable(final pmr clock, final ExecutorService scheduler, final pmr frameProcessor, final pmr registryProvider) {
        this.clock = clock;
        this.scheduler = scheduler;
        this.frameProcessor = frameProcessor;
        this.registryProvider = registryProvider;
    }

    @Override
    public final void run() {
        final pmr clock = this.clock;
        final ExecutorService scheduler = this.scheduler;
        final pmr frameListener = this.frameProcessor;
        final pmr registry = this.registryProvider;
        ((TimeSource) clock.get()).start();
        ((Settings2) registry.get()).addListener((FrameListener) frameListener.get(), scheduler);
    }
}
