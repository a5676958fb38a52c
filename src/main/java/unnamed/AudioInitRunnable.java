/*
 * Runs the audio setup's initialize step at most once per instance, inside a trace section named
 * AudioInit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioInitRunnable implements Task2 {
    private final AudioSetup setup;
    private final Tracer logger;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public AudioInitRunnable(AudioSetup audioSetup, Tracer logger) {
        this.setup = audioSetup;
        this.logger = logger;
    }

    @Override
    public final void run() {
        // getAndSet checks and marks in one atomic step, so two concurrent calls cannot both
        // initialize.
        if (!this.started.getAndSet(true)) {
            this.logger.begin("AudioInit");
            this.setup.initialize();
            this.logger.end();
        }
    }
}
