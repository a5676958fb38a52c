// Stand-in for the host's tracker of recorder steps: begin() opens a step, end() closes the open
// one.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StateTracker {

    public final List<RecorderEvent> open = new ArrayList<>();
    public int ended;

    public void begin(RecorderEvent event) {
        open.add(event);
    }

    public void end() {
        ended++;
    }
}
