// Stand-in for the host's request to save one capture: its mime type, time, source, metadata,
// duration and title.
package unnamed;

import java.io.File;

public class SaveRequest {
    public final String mimeType;
    public final long timestamp;
    public File source;
    public Object metadata;
    public Long duration;
    public String title;

    public SaveRequest(String mimeType, long timestamp) {
        this.mimeType = mimeType;
        this.timestamp = timestamp;
    }

    public void setSource(File source) {
        this.source = source;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OutputFile outputFile;
}
