// Stand-in for the host GL library's entry points: the default configuration, the set-up of a GL
// thread and its context (the EGL work itself is the device's).
package unnamed;

public final class GlUtil {
    private GlUtil() {}

    public static GlConfig defaultConfig() {
        return new GlConfig();
    }

    public static void initialize(GlThread thread, GlSetup setup) {
        thread.setup = setup;
    }

    public static GlContext contextOf(GlThread thread) {
        return new GlContext(thread);
    }
}
