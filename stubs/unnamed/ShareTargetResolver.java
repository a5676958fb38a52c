// Stand-in for the host's resolver of the share panel's targets: the social share targets stored
// for the item's MIME type (1 supported, 2 not), whether a target's label is plain, and whether its
// app is still installed.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ShareTargetResolver {
    private final SocialShareStore store;

    public ShareTargetResolver(SocialShareStore store) {
        this.store = store;
    }

    public int resolveTargets(CaptureItem item, List targets) {
        String mimeType = item.data().mimeType;
        if (!store.hasKey(mimeType)) {
            return 2;
        }
        targets.addAll(store.loadShareTargets(mimeType));
        return 1;
    }

    public static boolean hasPlainLabel(ResolveInfo info, Context context) {
        return true;
    }

    public static boolean isAvailable(ResolveInfo info, Context context) {
        try {
            context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
