// Stand-in for the host's request to publish a video snapshot.
package unnamed;

import java.io.File;

public class SnapshotPublishRequest {
    private final File file;
    private final long takenAt;
    private final FrameTimestamp capturedAt;
    private final int width;
    private final int height;
    private final int orientation;

    public SnapshotPublishRequest(File file, long takenAt, FrameTimestamp capturedAt, int width, int height, int orientation) {
        this.file = file;
        this.takenAt = takenAt;
        this.capturedAt = capturedAt;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public File getFile() {
        return file;
    }

    public long getTakenAt() {
        return takenAt;
    }

    public FrameTimestamp getCapturedAt() {
        return capturedAt;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }
}
