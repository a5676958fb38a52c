/*
 * Checks that CaptureSessionProvider.create hands its lens to the session only when the device
 * model reports no lens support, and that the session's SessionCallback is registered. Both
 * provide calls share one list, so index 0 holds the first call's callback.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The provider passes the lens only to devices without lens support and registers the session's callback. */
public class CaptureSessionProviderTest {

    private static CaptureSession provide(boolean lensSupport, Lens lens, List<Object> registered) {
        // Only hasLensSupport is overridden; it answers with the flag given to provide.
        DeviceModel model = new DeviceModel() {
            @Override
            public boolean hasLensSupport() {
                return lensSupport;
            }
        };
        Registry registry = new Registry() {
            @Override
            public synchronized void register(Object part) {
                registered.add(part);
            }
        };
        // The first two suppliers return null; the session builder is SessionBuilder's
        // constructor.
        return (CaptureSession) CaptureSessionProvider.create(() -> null, () -> null, () -> lens, () -> model,
                SessionBuilder::new, () -> registry).get();
    }

    @Test
    public void theLensGoesOnlyToDevicesWithoutLensSupport() {
        Lens lens = new Lens();
        List<Object> registered = new ArrayList<>();
        CaptureSession withoutSupport = provide(false, lens, registered);
        assertSame(lens, withoutSupport.lens);
        assertSame(withoutSupport, ((SessionCallback) registered.get(0)).session);
        assertNull(provide(true, lens, registered).lens);
    }
}
