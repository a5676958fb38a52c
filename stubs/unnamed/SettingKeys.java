// Stand-in for the host's keys of the review and share settings.
package unnamed;

public final class SettingKeys {
    public static final String HANDLE_HINT_SHOWN = "SettingKeys.HANDLE_HINT_SHOWN";
    public static final String REVIEW_HINT_SHOWN = "SettingKeys.REVIEW_HINT_SHOWN";
    public static final String THIRD_PARTY_TARGET_SEEN = "SettingKeys.THIRD_PARTY_TARGET_SEEN";

    private SettingKeys() {}
}
