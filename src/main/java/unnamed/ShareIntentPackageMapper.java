/*
 * Maps a resolved activity entry to its package name. getSortedTargets passes it, together with a
 * new ConcurrentHashMap, to DistinctKeyPredicate as the key.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.function.Function;

final class ShareIntentPackageMapper implements Function {
    static final Function INSTANCE = new ShareIntentPackageMapper();

    private ShareIntentPackageMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        String tag = SocialShareSettings.TAG;
        // Example: any activity of package "com.example.chat" yields "com.example.chat", whatever
        // its class name.
        return resolveInfo.activityInfo.packageName;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
