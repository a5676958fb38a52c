// Stand-in for the host's unmodifiable set (despite its name): of(...) keeps the given order.
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Maybe2<E> extends AbstractSet<E> {

    public static int FLAGS;

    private final Set<E> elements;

    Maybe2(Collection<? extends E> elements) {
        this.elements = Collections.unmodifiableSet(new LinkedHashSet<>(elements));
    }

    @SafeVarargs
    public static <E> Maybe2<E> of(E... elements) {
        for (E element : elements) {
            Preconditions.checkNotNull(element);
        }
        return new Maybe2<>(Arrays.asList(elements));
    }

    public static Maybe2Builder builder() {
        return new Maybe2Builder();
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
