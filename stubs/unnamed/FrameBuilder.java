// Stand-in for the host's frame builder: its configuration.
package unnamed;

public class FrameBuilder {
    public Object config;
}
