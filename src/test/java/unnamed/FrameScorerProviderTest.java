/*
 * Tests FrameScorerProvider, which yields a set of tasks. With the feature flag off, or with
 * scores unavailable, the set is empty. Otherwise it holds one Runnable that starts the time
 * source and registers the listener in the Settings2 store. Closing the Registry removes that
 * listener again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Set;

public class FrameScorerProviderTest {
    private final Settings2 metadataStore = new Settings2();
    private final Registry registry = new Registry();
    private final FrameListener listener = new FrameListener() {
        @Override
        public void onFrameInfoChanged() {
        }

        @Override
        public void onFrameInfoAdded(FrameInfo frameInfo) {
        }
    };
    /**
     * Set to true by the time source lambda when the task starts it.
     */
    private boolean started;

    /**
     * Only isAvailable matters to the provider here; the score lookups all return null.
     */
    private static ImageSettings scores(boolean available) {
        return new ImageSettings() {
            @Override
            public boolean isAvailable() {
                return available;
            }

            @Override
            public FrameScore getScore(long timestamp) {
                return null;
            }

            @Override
            public java.util.List getAllScores() {
                return null;
            }

            @Override
            public FrameScore getNearestScore(long timestamp) {
                return null;
            }
        };
    }

    /**
     * Builds a fresh task set on each call: enabled feeds the feature flags and available feeds
     * the score source stub.
     */
    private Set tasks(boolean enabled, boolean available) {
        return (Set) new FrameScorerProvider(() -> (TimeSource) () -> started = true, () -> metadataStore, () -> listener,
                () -> scores(available), () -> registry, new FeatureFlagsFactory(() -> enabled)).get();
    }

    @Test
    public void scoringStartsWithTheClockAndStopsWithTheRegistry() {
        assertTrue(tasks(false, true).isEmpty());
        assertTrue(tasks(true, false).isEmpty());

        Set tasks = tasks(true, true);
        assertEquals(1, tasks.size());
        ((Runnable) tasks.iterator().next()).run();
        assertTrue(started);
        assertTrue(metadataStore.listeners.containsKey(listener));

        // Closing the registry unregisters the listener, which leaves the listener map empty.
        registry.close();
        assertTrue(metadataStore.listeners.isEmpty());
    }
}
