// Stand-in for the host GL library's context attributes.
package unnamed;

public class GlAttributes {
    public static final GlAttributes DEFAULT = new GlAttributes();
}
