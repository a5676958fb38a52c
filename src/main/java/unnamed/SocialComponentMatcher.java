/*
 * Accepts a resolved share activity only when its package is configured in socialApps and its
 * class name equals one of the class names listed for that package. getSortedTargets applies it to
 * the results of the send-intent query.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

import java.util.List;

final class SocialComponentMatcher implements Predicate {
    private final SocialShareSettings settings;

    public SocialComponentMatcher(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean test(Object obj) {
        SocialShareSettings settings = this.settings;
        ResolveInfo info = (ResolveInfo) obj;
        String packageName = info.activityInfo.packageName;
        ShareTargetGroup group = (ShareTargetGroup) settings.socialApps.get(packageName);
        // An unconfigured package returns false here instead of failing, so other installed share
        // targets are filtered out.
        if (group != null) {
            String name = info.activityInfo.name;
            List list = group.components;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Only class names are compared, because the package already matched as the map
                // key. Example: the entry "p/c1/c2" accepts p's activities c1 and c2 and rejects
                // c3.
                if (((ComponentName) list.get(i)).getClassName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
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
