// Stand-in for the host's unmodifiable list.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class OptionList<E> extends AbstractList<E> {

    private final List<E> elements;

    OptionList(Collection<? extends E> elements) {
        this.elements = new ArrayList<>(elements);
        for (E element : this.elements) {
            Preconditions.checkNotNull(element);
        }
    }

    @SafeVarargs
    public static <E> OptionList<E> of(E... elements) {
        return new OptionList<>(Arrays.asList(elements));
    }

    public static <E> OptionList<E> copyOf(Collection<? extends E> elements) {
        return new OptionList<>(elements);
    }

    public static <E> OptionList<E> empty() {
        return new OptionList<>(new ArrayList<E>());
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
