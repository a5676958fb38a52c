package unnamed;

import j$.util.function.Predicate;
import j$.util.function.Predicate$$CC;

/**
 * Keeps package names whose preference key has any stored value. The name must be a key of
 * socialApps.
 */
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
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(packageName);
        nzd.a(group);
        // contains tests presence only, so a package with a stored false still passes.
        return appPreferenceStore.contains(group.prefKey);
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
