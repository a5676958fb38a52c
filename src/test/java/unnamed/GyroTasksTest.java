/*
 * Tests the gyro startup and shutdown task providers, which are gated by a TimeSource and the
 * feature flags. With an active clock and flags on, the startup task completes the readiness
 * future with TRUE and starts the encoder that OptionalIfEnabledProvider supplies. The shutdown
 * task, run before the registry closes, leaves the registered capture state unclosed when the
 * registry closes. With an inactive clock, both providers return empty collections.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;

/** U4: the gyro track's startup and shutdown tasks, as the encoder module runs them. */
@RunWith(RobolectricTestRunner.class)
public class GyroTasksTest {

    /**
     * Stub clock whose enabled and active answers both follow one flag; start does nothing.
     */
    private static final class Clock implements TimeSource {
        final boolean on;
        Clock(boolean on) { this.on = on; }
        @Override public void start() {}
        @Override public boolean isEnabled() { return on; }
        @Override public boolean isActive() { return on; }
    }

    @Test
    public void anActiveClockStartsTheGyroTrackAndStopsItAtShutdown() throws Exception {
        Registry registry = new Registry();
        GyroStatus gyro = new GyroStatus();
        gyro.ready = true;
        SettableFuture readiness = SettableFuture.create();
        // A one-element array lets the encoder lambda record that it ran.
        boolean[] encoderStarted = {false};
        EncoderControl encoder = () -> encoderStarted[0] = true;
        TimeSourceProvider clock = new TimeSourceProvider(new Clock(true));
        FeatureFlags flags = new FeatureFlags();
        flags.enabled = true;
        Tracer tracer = new Tracer();

        // OptionalIfEnabledProvider wraps the encoder in a Maybe and is gated by the same clock as
        // the tasks.
        Collection startup = (Collection) new GyroStartupTasksProvider(() -> gyro, () -> registry, () -> readiness,
                new OptionalIfEnabledProvider(clock, () -> Maybe.of(encoder)), clock, () -> flags, () -> tracer).get();
        ((Runnable) startup.iterator().next()).run();
        // get would block on an unset future; the task has already completed it with TRUE.
        assertEquals(Boolean.TRUE, readiness.get());
        assertTrue(encoderStarted[0]);

        boolean[] captureClosed = {false};
        // This local class combines GyroCaptureState with Component, so it can be registered and
        // its close call observed.
        class Capture extends GyroCaptureState implements Component {
            @Override public void close() { captureClosed[0] = true; }
        }
        Capture capture = new Capture();
        registry.register(capture);
        Collection shutdown = (Collection) new GyroShutdownTasksProvider(clock, () -> flags, () -> capture, () -> registry, () -> tracer).get();
        ((ShutdownTask) shutdown.iterator().next()).run();
        registry.close();
        // The capture's close was not called when the registry closed after the shutdown task ran.
        assertFalse(captureClosed[0]);
    }

    @Test
    public void anInactiveClockGivesNoGyroTasks() {
        TimeSourceProvider clock = new TimeSourceProvider(new Clock(false));
        FeatureFlags flags = new FeatureFlags();
        flags.enabled = true;
        // The flags are on, so the empty collections here follow from the inactive clock alone.
        assertTrue(((Collection) new GyroStartupTasksProvider(() -> null, () -> new Registry(), () -> null,
                new OptionalIfEnabledProvider(clock, () -> null), clock, () -> flags, Tracer::new).get()).isEmpty());
        assertTrue(((Collection) new GyroShutdownTasksProvider(clock, () -> flags, () -> null, () -> null, Tracer::new).get()).isEmpty());
    }
}
