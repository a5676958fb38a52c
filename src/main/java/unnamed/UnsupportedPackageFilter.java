/*
 * Matches a resolved activity whose package's stored share preference reads false.
 * loadShareTargets passes it to removeIf, so those targets are dropped.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

final class UnsupportedPackageFilter implements Predicate {
    private final SocialShareSettings settings;

    public UnsupportedPackageFilter(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean test(Object obj) {
        SocialShareSettings settings = this.settings;
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        // Inputs come from getSortedTargets, which keeps only packages found in socialApps, so the
        // lookup is expected to find a group.
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(resolveInfo.activityInfo.packageName);
        nzd.a(group);
        // true ^ x is simply the negation of the stored boolean.
        return true ^ settings.appStore.getBoolean(group.prefKey);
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
