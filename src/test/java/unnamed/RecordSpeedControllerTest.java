/*
 * Feeds stored speeds to a controller through updaters that read a mutable flag map, and records
 * what a listener hears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U13: the host makes the controller from its flags, an updater reads the stored speed. */
@RunWith(RobolectricTestRunner.class)
public class RecordSpeedControllerTest {

    @Test
    public void storedSpeedReachesListenersOnlyOnChange() {
        Map<String, Object> flags = new HashMap<>();
        Capabilities capabilities = key -> Maybe.ofNullable(flags.get(key));
        RecordSpeedController controller =
                (RecordSpeedController) new RecordSpeedControllerFactory(() -> capabilities).get();
        List<Integer> heard = new ArrayList<>();
        SpeedListener listener = heard::add;
        controller.listeners.add(listener);

        // With no stored speed, the updater sends nothing.
        new RecordSpeedUpdater(controller).run();
        flags.put(CapabilityKeys.RECORD_SPEED, 0);
        // A stored 0 is heard as 1, and repeating the run with the same value adds nothing.
        new RecordSpeedUpdater(controller).run();
        new RecordSpeedUpdater(controller).run();
        flags.put(CapabilityKeys.RECORD_SPEED, 2);
        // A stored 2 is heard as 3, so each heard value here is the stored one plus one.
        new RecordSpeedUpdater(controller).run();
        // Closing the remover unregisters the listener, so the later setSpeed(1) is not heard.
        new RecordSpeedListenerRemover(controller, listener).close();
        controller.setSpeed(1);

        assertEquals(List.of(1, 3), heard);
    }
}
