// Stand-in for the host's camera mode setting: its key, the status icon of each value, its title and
// description resources (0 when it has none) and its options.
package unnamed;

public final class ModeSetting {

    public final ModeKey key;
    public final IconMap icons;
    public final int titleRes;
    public final int descriptionRes;
    public final OptionList options;

    private ModeSetting(ModeKey key, IconMap icons, int titleRes, int descriptionRes, OptionList options) {
        this.key = key;
        this.icons = icons;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.options = options;
    }

    public static ModeSetting create(ModeKey key, IconMap icons, int titleRes, int descriptionRes, OptionList options) {
        return new ModeSetting(key, icons, titleRes, descriptionRes, options);
    }

    public static ModeSetting create(ModeKey key, IconMap icons, OptionList options) {
        return new ModeSetting(key, icons, 0, 0, options);
    }
}
