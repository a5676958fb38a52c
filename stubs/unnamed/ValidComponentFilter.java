// Stand-in for the host's check of one part of a share target entry: a non-empty name.
package unnamed;

import java.util.function.Predicate;

public final class ValidComponentFilter implements Predicate<Object> {

    public static final ValidComponentFilter INSTANCE = new ValidComponentFilter();

    @Override
    public boolean test(Object part) {
        return !((String) part).trim().isEmpty();
    }
}
