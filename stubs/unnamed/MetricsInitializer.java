// Stand-in for the host's metrics start-up hook.
package unnamed;

public final class MetricsInitializer {

    private MetricsInitializer() {
    }

    public static void initialize() {
    }
}
