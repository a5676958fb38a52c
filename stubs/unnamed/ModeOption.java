// Stand-in for the host's camera mode option: its value, icon, label and description resources.
package unnamed;

public final class ModeOption {

    public final ModeValue value;
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;

    public ModeOption(ModeValue value, int iconRes, int titleRes, int descriptionRes) {
        this.value = value;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
