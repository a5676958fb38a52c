package unnamed;

import android.content.pm.ResolveInfo;

import j$.util.function.Predicate;
import j$.util.function.Predicate$$CC;

/**
 * Returns true for targets whose package preference is not true. removeIf uses it to drop those
 * targets.
 */
final class UnsupportedPackageFilter implements Predicate {
    private final SocialShareSettings settings;

    public UnsupportedPackageFilter(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean test(Object obj) {
        SocialShareSettings settings = this.settings;
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(resolveInfo.activityInfo.packageName);
        nzd.a(group);
        // true ^ x equals !x, so only a stored true keeps the target.
        return true ^ settings.appStore.getBoolean(group.prefKey);
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$$CC.and$$dflt$$(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$$CC.negate$$dflt$$(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$$CC.or$$dflt$$(this, predicate);
    }
}
