// Stand-in for the host GL library's GL context of a GL thread.
package unnamed;

public class GlContext {
    public final GlThread thread;

    public GlContext(GlThread thread) {
        this.thread = thread;
    }
}
