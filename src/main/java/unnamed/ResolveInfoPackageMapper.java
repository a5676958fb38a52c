/*
 * Maps a resolved activity entry to its package name. hasKey uses it so that SocialPackageMatcher
 * tests package names rather than whole ResolveInfo objects.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.function.Function;

final class ResolveInfoPackageMapper implements Function {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    static final Function INSTANCE = new ResolveInfoPackageMapper();

    private ResolveInfoPackageMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        String tag = SocialShareSettings.TAG;
        return resolveInfo.activityInfo.packageName;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
