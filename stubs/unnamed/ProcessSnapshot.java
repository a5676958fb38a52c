// Stand-in for the host's process state attached to each recorded metric.
package unnamed;

import java.io.File;

public final class ProcessSnapshot {

    public int sequence;
    public String name;
    public long startTime;
    public String processName;
    public String packageName;
    public Provider2<File> dataDir;
    public long totalSpace;
    public AppStateProvider appState;
}
