// Stand-in for the host's metrics switch read by the recorders and monitors.
package unnamed;

public final class MetricsConfig {

    public final boolean disabled;

    public MetricsConfig(boolean disabled) {
        this.disabled = disabled;
    }
}
