// Stand-in for the host's provider of the optional memory metric settings.
package unnamed;

public final class MemoryConfigFactory implements Provider2 {

    private final Maybe config;

    public MemoryConfigFactory(Maybe config) {
        this.config = config;
    }

    @Override
    public Maybe get() {
        return config;
    }
}
