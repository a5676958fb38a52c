// Stand-in for the host's protocol message of a frame's bundle score: e samples, g timestamps
// left out, j quality score.
package unnamed;

public class ProtoFrameMetadata {
    public ProtoSampleList e;
    public boolean g;
    public float j;
}
