package unnamed;

import j$.util.function.Predicate;
import j$.util.function.Predicate$$CC;

import java.util.List;

/**
 * Keeps package names that are absent from the given list. Each test scans the list, so its cost
 * grows with the list's length.
 */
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
        return !list.contains(packageName);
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
