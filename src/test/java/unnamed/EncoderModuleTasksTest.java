/*
 * Checks the startup and shutdown task providers of the encoder module. With an HDR capability,
 * enabled feature flags and an inactive time source, startup yields no tasks but turns on the
 * static LeakDetector. With an active time source, the first shutdown task tells the session-state
 * listener false, detaches the per-camera resources and releases the camera.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U4: the motion-photo encoder module's startup and shutdown tasks, as the module wires them. */
@RunWith(RobolectricTestRunner.class)
public class EncoderModuleTasksTest {

    private static final class Clock implements TimeSource {
        /**
         * What isActive reports; the startup provider gets an inactive clock and the shutdown
         * provider an active one.
         */
        final boolean on;
        Clock(boolean on) { this.on = on; }
        @Override public void start() {}
        @Override public boolean isActive() { return on; }
    }

    @Test
    public void anHdrDeviceTurnsOnLeakDetectionAndShutdownHidesTheSessionAndReleasesTheCamera() {
        // Only the "isHdr" key answers true; every other key is absent.
        Capabilities hdr = key -> "isHdr".equals(key) ? Maybe.of(true) : Absent.INSTANCE;
        FeatureFlags flags = new FeatureFlags();
        flags.enabled = true;
        TimeSourceProvider active = new TimeSourceProvider(new Clock(true));
        try {
            Collection startup = (Collection) new StartupTasksProvider(null, null, null, null, null, null,
                    new TimeSourceProvider(new Clock(false)), () -> hdr, () -> flags, Tracer::new).get();
            assertTrue(startup.isEmpty() && LeakDetector.enabled);

            List<Boolean> heard = new ArrayList<>();
            ActiveStateListener listener = heard::add;
            SessionStateDispatcher dispatcher = new SessionStateDispatcher(Maybe.of(listener));
            CameraController controller = new CameraController();
            PerCameraResources resources = new PerCameraResources(new OneCamera(controller));
            AttachRegistry registry = new AttachRegistry();
            // The resources start attached so the shutdown task has something to detach.
            registry.attached.add(resources);
            // The module's order: time source, camera, shared state, flags, gyro, controller, tracer.
            Collection shutdown = (Collection) new ShutdownTasksProvider(active, () -> resources, () -> registry,
                    () -> flags, ProcessingConfig::new, () -> dispatcher, Tracer::new).get();
            ((Runnable) shutdown.iterator().next()).run();
            assertEquals(List.of(false), heard);
            assertTrue(registry.attached.isEmpty() && controller.released);
        } finally {
            // LeakDetector.enabled is static, so it is reset here to keep the startup provider's
            // change out of other tests.
            LeakDetector.enabled = false;
        }
    }
}
