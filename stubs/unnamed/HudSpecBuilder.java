// Stand-in for the host's HUD description builder.
package unnamed;

/**
 * Unset fields build as null, or false for enabledByDefault.
 */
public final class HudSpecBuilder {

    public String name;
    private Maybe2 modes;
    private Maybe2 facings;
    private boolean enabledByDefault;
    private BooleanFlag enabledFlag;

    public void setModes(Maybe2 modes) {
        this.modes = modes;
    }

    public void setFacings(Maybe2 facings) {
        this.facings = facings;
    }

    public void enableByDefault() {
        enabledByDefault = true;
    }

    public void setEnabledFlag(BooleanFlag enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public HudSpec build() {
        return new HudSpec(name, modes, facings, enabledByDefault, enabledFlag);
    }
}
