/*
 * Feeds visibility and suspension changes to a SessionStateDispatcher and records each active
 * state its listener hears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The encoder session is active while visible or suspended; its listener hears only changes. */
public class SessionStateDispatcherTest {

    @Test
    public void listenerHearsTheFirstStateAndThenOnlyChanges() {
        List<Boolean> heard = new ArrayList<>();
        ActiveStateListener listener = heard::add;
        SessionStateDispatcher dispatcher = new SessionStateDispatcher(Maybe.of(listener));
        dispatcher.setVisible(false);
        dispatcher.setSuspended(true);
        assertEquals(List.of(false, true), heard);
        // Becoming visible while suspended, then unsuspending while visible, keeps the session
        // active, so neither call reaches the listener. Only losing visibility as well reports
        // false.
        dispatcher.setVisible(true);
        dispatcher.setSuspended(false);
        assertEquals(List.of(false, true), heard);
        dispatcher.setVisible(false);
        assertEquals(List.of(false, true, false), heard);
    }
}
