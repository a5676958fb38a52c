// Stand-in for the host's task that goes on recording into a next file.
package unnamed;

public final class NextFileTask implements Runnable {

    private final RecordingFileManager fileManager;

    public NextFileTask(RecordingFileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public void run() {
        fileManager.files++;
    }
}
