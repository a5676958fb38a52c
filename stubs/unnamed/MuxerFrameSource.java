// Stand-in for the host's file muxer made from a configuration (the muxing itself is the
// device's).
package unnamed;

public class MuxerFrameSource implements FrameSource {
    public final MuxerConfig config;

    public MuxerFrameSource(MuxerConfig config) {
        this.config = config;
    }
}
