// Stand-in for the host's tracker of items still being processed, by item key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ProcessingTracker {
    public final Map<String, ProcessingTask> tasks = new HashMap<>();

    public ProcessingTask find(String key) {
        return tasks.get(key);
    }
}
