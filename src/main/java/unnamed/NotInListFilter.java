/*
 * Accepts a package name only when it is absent from the list given at construction.
 * saveShareTargets passes the chosen targets' package names, so chosen packages are never cleared.
 */
package unnamed;

import java.util.function.Predicate;

import java.util.List;

final class NotInListFilter implements Predicate {
    private final List packageNames;

    public NotInListFilter(List list) {
        this.packageNames = list;
    }

    @Override
    public final boolean test(Object obj) {
        List list = this.packageNames;
        String packageName = (String) obj;
        String tag = SocialShareSettings.TAG;
        // List.contains compares with equals, scanning the list once for each tested name.
        return !list.contains(packageName);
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
