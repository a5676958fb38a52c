// Stand-in for the host's request to publish a recorded video.
package unnamed;

import java.io.File;

public class VideoPublishRequest {
    public final File file;
    public final Object location;
    public final TrackSettings trackSettings;
    public final long durationMs;
    private final String title;
    private final VideoFileFormat format;
    private final long timestamp;

    public VideoPublishRequest(File file, String title, VideoFileFormat format, long timestamp, Object location, TrackSettings trackSettings, long durationMs) {
        this.file = file;
        this.title = title;
        this.format = format;
        this.timestamp = timestamp;
        this.location = location;
        this.trackSettings = trackSettings;
        this.durationMs = durationMs;
    }

    public String getTitle() {
        return title;
    }

    public VideoFileFormat getFormat() {
        return format;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
