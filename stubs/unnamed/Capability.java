// Stand-in for the host's capability keys: each value is the key under which Capabilities keeps the
// capability.
package unnamed;

public final class Capability {
    public static final String COACHING = "Capability.COACHING";
    public static final String EXTENDED_COACHING = "Capability.EXTENDED_COACHING";
    public static final String HORIZON_HUD = "Capability.HORIZON_HUD";
    public static final String ORIENTATION_SAMPLES = "Capability.ORIENTATION_SAMPLES";
    public static final String SELFIE_ANGLE = "Capability.SELFIE_ANGLE";

    private Capability() {}
}
