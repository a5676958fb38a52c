// Stand-in for the host's device feature keys: each value is the key under which Capabilities keeps
// the feature.
package unnamed;

public final class Feature2 {
    public static final String FRONT_FLASH = "Feature2.FRONT_FLASH";

    private Feature2() {}
    public static final String CUSTOM_RESOLUTION = "Feature2.CUSTOM_RESOLUTION";
}
