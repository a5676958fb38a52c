// Stand-in for the host's named feature flag.
package unnamed;

public final class FeatureFlag {

    public final String name;

    public FeatureFlag(String name) {
        this.name = name;
    }
}
