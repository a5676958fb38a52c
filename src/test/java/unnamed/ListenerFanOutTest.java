/*
 * Checks that the fan-out forwards each review event to every callback in the chart's callbacks
 * list, in registration order. It also checks that a callback added while an event is being
 * dispatched gets only later events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerFanOutTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Each recorder appends "name.event" to the shared events list, so the order of entries shows
     * the dispatch order.
     */
    private ReviewCallbacks recorder(String name) {
        return new ReviewCallbacks() {
            public void onShow() { events.add(name + ".show"); }
            public void onHide() { events.add(name + ".hide"); }
            public void onEnter() { events.add(name + ".enter"); }
            public void onExit() { events.add(name + ".exit"); }
        };
    }

    /** Each review event reaches every registered callback in order; one added meanwhile waits. */
    @Test
    public void eachEventReachesEveryCallbackInOrder() {
        // Only the chart's callbacks list is used here, so the other collaborators are passed as
        // null.
        UiStatechart chart = new UiStatechart(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
                null, null, null, null, null, null);
        ListenerFanOut fanOut = new ListenerFanOut(chart);
        ReviewCallbacks late = recorder("late");
        chart.callbacks.add(recorder("first"));
        chart.callbacks.add(new ReviewCallbacks() {
            // Registers the late callback from inside the show dispatch; the expected lists show
            // it misses that show but receives hide, enter and exit.
            public void onShow() { events.add("second.show"); chart.callbacks.add(late); }
            public void onHide() { events.add("second.hide"); }
            public void onEnter() { events.add("second.enter"); }
            public void onExit() { events.add("second.exit"); }
        });

        fanOut.onShow();
        assertEquals(Arrays.asList("first.show", "second.show"), events);
        events.clear();
        fanOut.onHide();
        fanOut.onEnter();
        fanOut.onExit();
        assertEquals(Arrays.asList("first.hide", "second.hide", "late.hide", "first.enter", "second.enter", "late.enter",
                "first.exit", "second.exit", "late.exit"), events);
    }
}
