/*
 * Sets the share-target preference of a given package to false, then logs at debug level under the
 * SocialShareSettings tag. saveShareTargets applies it to enabled configured packages that are
 * missing from the chosen list.
 */
package unnamed;

import java.util.function.Consumer;

final class InvalidAppPreferenceClearer implements Consumer {
    private final SocialShareSettings settings;

    public InvalidAppPreferenceClearer(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void accept(Object obj) {
        SocialShareSettings settings = this.settings;
        String packageName = (String) obj;
        AppPreferenceStore appPreferenceStore = settings.appStore;
        // The package comes from the socialApps key set, so the lookup is expected to find a
        // group.
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(packageName);
        nzd.a(group);
        // Writes false rather than removing the key.
        appPreferenceStore.putBoolean(group.prefKey, false);
        String prefix = "ClearInvalidAppPreferences: ";
        String tag = SocialShareSettings.TAG;
        String packageText = String.valueOf(packageName);
        // The message is built, but only the tag reaches the logger.
        String message = packageText.length() != 0 ? prefix.concat(packageText) : new String(prefix);
        Logger3.debug(tag);
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
