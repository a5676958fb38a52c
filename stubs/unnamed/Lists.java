// Stand-in for the host's list helpers.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class Lists {

    private Lists() {}

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }
}
