// Stand-in for the host's manager of the files of a recording: the executor its tasks run on and
// the number of files it has opened and flushes it has done.
package unnamed;

import java.util.concurrent.Executor;

public class RecordingFileManager {

    public final Executor executor;
    public int files = 1;
    public int flushes;

    public RecordingFileManager(Executor executor) {
        this.executor = executor;
    }
}
