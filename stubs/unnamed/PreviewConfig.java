// Stand-in for the host's preview configuration: size, mirroring, sensor orientation and the focal
// length in 35 mm terms.
package unnamed;

public class PreviewConfig {
    public int width;
    public int height;
    public boolean flipped;
    public Integer orientation;
    public float focalScale;
}
