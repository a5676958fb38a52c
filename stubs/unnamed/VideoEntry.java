// Stand-in for the host's stored video: its source and the metadata attached to it.
package unnamed;

public class VideoEntry {
    public final MediaKey source;
    public Metadata metadata;

    public VideoEntry(MediaKey source) {
        this.source = source;
    }
}
