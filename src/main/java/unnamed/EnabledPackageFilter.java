/*
 * Keeps package names whose share-target preference key is already stored in the app preference
 * store. saveShareTargets uses it on the socialApps key set to pick entries that may need
 * clearing.
 */
package unnamed;

import java.util.function.Predicate;

final class EnabledPackageFilter implements Predicate {
    private final SocialShareSettings settings;

    public EnabledPackageFilter(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean test(Object obj) {
        SocialShareSettings settings = this.settings;
        String packageName = (String) obj;
        AppPreferenceStore appPreferenceStore = settings.appStore;
        // The name is expected to be a socialApps key, since the filter runs over that map's key
        // set.
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(packageName);
        nzd.a(group);
        // Checks only that the key is stored, by contains, and does not read its boolean value.
        return appPreferenceStore.contains(group.prefKey);
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
