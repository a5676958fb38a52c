// Stand-in for the host's builder of a process's memory details.
package unnamed;

import android.app.Application;
import android.os.Process;

public final class ProcessDetailsFactory {

    private ProcessDetailsFactory() {
    }

    public static ProcessDetailsProto create(int eventType, Application application, String activityName,
            MemoryConfig config) {
        return new ProcessDetailsProto(eventType, Process.myPid(), application.getPackageName(), activityName);
    }

    public static ProcessDetailsProto create(int eventType, int pid, String processName, Application application,
            String activityName, MemoryConfig config) {
        return new ProcessDetailsProto(eventType, pid, processName, activityName);
    }
}
