// Stand-in for the host's provider of the frame-ranking configuration: returns the one it was given.
package unnamed;

public class RankConfigSupplier implements Factory<RankConfigSource> {
    private final RankConfigSource config;

    public RankConfigSupplier(RankConfigSource config) {
        this.config = config;
    }

    @Override
    public RankConfigSource get() {
        return config;
    }
}
