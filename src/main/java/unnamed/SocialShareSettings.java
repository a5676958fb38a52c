/*
 * Parses a configured list of share targets into an unmodifiable map from package name to allowed
 * activity components, and matches installed send-intent activities against it. loadShareTargets
 * checks a boolean flag first. getSortedTargets then seeds default preferences, queries the
 * package manager, keeps matching activities, applies a per-package distinct filter and sorts, and
 * loadShareTargets drops disabled packages from the result. saveShareTargets writes false for
 * every enabled configured package that is not in the chosen list. The helper predicates and
 * mappers read the public socialApps and appStore fields directly.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SocialShareSettings implements SocialShareStore {
    public static final String TAG = Logger3.createTag("SocialShareSettings");
    public final Context context;
    public final AppPreferenceStore appStore;
    /**
     * Keys are package names and values are ShareTargetGroup objects holding their components. The
     * map cannot be changed after construction.
     */
    public final Map socialApps;
    private final BooleanFlag flagSource;

    public SocialShareSettings(Context context, BooleanFlag booleanFlag, AppPreferenceStore appPreferenceStore) {
        this.context = context;
        this.flagSource = booleanFlag;
        this.appStore = appPreferenceStore;
        ArrayMap arrayMap = new ArrayMap();
        // When pmj.b() is empty, the built-in ShareTargets.shareTargetList is parsed instead.
        String shareTargetList = pmj.b().isEmpty() ? ShareTargets.shareTargetList : pmj.b();
        // Entries are comma separated, each one "package/class[/class...]".
        List<String> entries = nzi.a(',').c(shareTargetList);
        nzi componentSplitter = nzi.a('/');
        for (String entry : entries) {
            List parts = componentSplitter.c(entry);
            // An entry needs at least two parts and every part must pass ValidComponentFilter, or
            // it is skipped silently. Example: "p/c1/c2" yields components p/c1 and p/c2, and "p"
            // alone is dropped.
            if (parts.size() >= 2 && parts.stream().allMatch(ValidComponentFilter.INSTANCE)) {
                ArrayList arrayList = new ArrayList();
                String packageName = (String) parts.get(0);
                // Starts at 1 because part 0 is the package name.
                int i = 1;
                while (i < parts.size()) {
                    String className = (String) parts.get(i);
                    arrayList.add(new ComponentName(packageName, className));
                    String tag = TAG;
                    StringBuilder sb = new StringBuilder(String.valueOf(packageName).length() + 26);
                    sb.append("Adding ");
                    sb.append(packageName);
                    sb.append(" to social app list");
                    sb.toString();
                    Logger3.debug(tag);
                    i++;
                }
                // A later entry for the same package replaces the earlier one in the map.
                arrayMap.put(packageName, new ShareTargetGroup(arrayList));
            }
        }
        this.socialApps = Collections.unmodifiableMap(arrayMap);
    }

    @Override
    public final ArrayList loadShareTargets(String str) {
        // With the flag off, an empty list is returned without querying the package manager.
        if (!((Boolean) this.flagSource.get()).booleanValue()) {
            return new ArrayList();
        }
        ArrayList sortedTargets = getSortedTargets(str);
        // Removes targets whose stored preference is false, as judged by UnsupportedPackageFilter.
        sortedTargets.removeIf(new UnsupportedPackageFilter(this));
        return sortedTargets;
    }

    @Override
    public final Map getAllEntries() {
        return this.socialApps;
    }

    @Override
    public final void saveShareTargets(List list) {
        // Reduces the chosen targets to package names before they are compared with the configured
        // packages.
        List list2 = (List) list.stream().map(PackageNameMapper.INSTANCE).collect(Collectors.toList());
        this.socialApps.keySet().stream().filter(new EnabledPackageFilter(this)).filter(new NotInListFilter(list2)).forEach(new InvalidAppPreferenceClearer(this));
    }

    @Override
    public final ArrayList getSortedTargets(String str) {
        // Default share targets get an enabled preference when none is stored yet.
        for (ShareTargetGroup shareTargetGroup : ShareTargets.defaultShareTarget) {
            // A stored false is never overwritten.
            if (!this.appStore.contains(shareTargetGroup.prefKey)) {
                this.appStore.putBoolean(shareTargetGroup.prefKey, true);
            }
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(str);
        // A new ConcurrentHashMap is made on each call for DistinctKeyPredicate, and
        // ShareTargetComparator sets the final order.
        return (ArrayList) this.context.getPackageManager().queryIntentActivities(intent, 0).stream().filter(new SocialComponentMatcher(this)).filter(new DistinctKeyPredicate(new ConcurrentHashMap(), ShareIntentPackageMapper.INSTANCE)).sorted(new ShareTargetComparator(this)).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public final boolean hasKey(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(str);
        // True when any activity handling a send intent of this type belongs to a package that
        // SocialPackageMatcher accepts. Unlike getSortedTargets, it neither seeds preferences nor
        // checks class names.
        return this.context.getPackageManager().queryIntentActivities(intent, 0).stream().map(ResolveInfoPackageMapper.INSTANCE).anyMatch(new SocialPackageMatcher(this));
    }
}
