// Stand-in for the host's frame metadata read from its source.
package unnamed;

public class FrameMetadata {
    public final FrameMetadataSource source;

    public FrameMetadata(FrameMetadataSource source) {
        this.source = source;
    }
}
