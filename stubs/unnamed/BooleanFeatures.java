// Stand-in for the host's keys of boolean features.
package unnamed;

public final class BooleanFeatures {
    public static final String CINEMATIC_ASPECT_RATIO = "BooleanFeatures.CINEMATIC_ASPECT_RATIO";

    private BooleanFeatures() {}
}
