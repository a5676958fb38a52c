// Stand-in for the host's memory details message of one process.
package unnamed;

public final class ProcessDetailsProto {

    public final int eventType;
    public final int pid;
    public final String processName;
    public final String activityName;

    public ProcessDetailsProto(int eventType, int pid, String processName, String activityName) {
        this.eventType = eventType;
        this.pid = pid;
        this.processName = processName;
        this.activityName = activityName;
    }
}
