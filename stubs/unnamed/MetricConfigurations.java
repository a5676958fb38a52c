// Stand-in for the host's metric configurations: the optional service settings.
package unnamed;

public final class MetricConfigurations {

    private final Maybe serviceConfig;

    public MetricConfigurations(Maybe serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public Maybe serviceConfig() {
        return serviceConfig;
    }
}
