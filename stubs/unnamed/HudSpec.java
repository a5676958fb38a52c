// Stand-in for the host's HUD description: its name, modes, facings and enabling.
package unnamed;

/**
 * Value fields of a HUD description, filled by HudSpecBuilder.build.
 */
public final class HudSpec {

    public final String name;
    public final Maybe2 modes;
    public final Maybe2 facings;
    public final boolean enabledByDefault;
    public final BooleanFlag enabledFlag;

    HudSpec(String name, Maybe2 modes, Maybe2 facings, boolean enabledByDefault, BooleanFlag enabledFlag) {
        this.name = name;
        this.modes = modes;
        this.facings = facings;
        this.enabledByDefault = enabledByDefault;
        this.enabledFlag = enabledFlag;
    }

    public static HudSpecBuilder builder() {
        return new HudSpecBuilder();
    }
}
