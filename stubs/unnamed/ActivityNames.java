// Stand-in for the host's activity-name formatting for metrics.
package unnamed;

public final class ActivityNames {

    private ActivityNames() {
    }

    public static String format(String name) {
        return name;
    }
}
