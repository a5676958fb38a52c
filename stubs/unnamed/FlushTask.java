// Stand-in for the host's task that flushes the recording's files.
package unnamed;

public final class FlushTask implements Runnable {

    private final RecordingFileManager fileManager;

    public FlushTask(RecordingFileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public void run() {
        fileManager.flushes++;
    }
}
