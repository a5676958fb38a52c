// Stand-in for the host's provider of the optional service settings.
package unnamed;

public final class ServiceConfigFactory implements Provider2 {

    private final Maybe config;

    public ServiceConfigFactory(Maybe config) {
        this.config = config;
    }

    @Override
    public Maybe get() {
        return config;
    }
}
