// Stand-in for the host's jank metric service: keeps the frame times and activity names reported to it.
package unnamed;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;

public final class FrameMetricService {

    public static final Logger logger = Logger.create("FrameMetricService");

    public final List<Integer> frameTimesMs = new ArrayList<>();
    public final List<String> activities = new ArrayList<>();

    public FrameMetricService(Object recorderFactory, Application application,
            FrameTimer timer, ConfigOption handlerConfig, Provider2 extraProvider) {
    }

    public synchronized void startActivity(String name) {
        activities.add(name);
    }

    public synchronized void endActivity(String name, boolean ended, Object extension) {
        activities.remove(name);
    }

    public synchronized void recordFrameTime(int frameTimeMs) {
        frameTimesMs.add(frameTimeMs);
    }
}
