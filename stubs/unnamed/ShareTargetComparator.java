// Stand-in for the host's share target order: by package name.
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

public final class ShareTargetComparator implements Comparator<Object> {

    private final SocialShareSettings settings;

    public ShareTargetComparator(SocialShareSettings settings) {
        this.settings = settings;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((ResolveInfo) first).activityInfo.packageName.compareTo(((ResolveInfo) second).activityInfo.packageName);
    }
}
