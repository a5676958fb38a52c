// Stand-in for the host's metrics bootstrap: runs the given work on the calling thread.
package unnamed;

public final class ComponentInitializer {

    private ComponentInitializer() {
    }

    public static void initialize() {
    }

    public static void execute(Runnable runnable) {
        runnable.run();
    }
}
