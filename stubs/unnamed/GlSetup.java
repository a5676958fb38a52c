// Stand-in for the host GL library's setup of a GL thread: the attributes and configuration its
// context is made with.
package unnamed;

public class GlSetup {
    public final GlAttributes attributes;
    public final GlConfig config;

    public GlSetup(GlAttributes attributes, GlConfig config) {
        this.attributes = attributes;
        this.config = config;
    }
}
