// Stand-in for the host's builder of an unmodifiable set.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Maybe2Builder {

    private final List<Object> elements = new ArrayList<>();

    public Maybe2Builder add(Object element) {
        elements.add(Preconditions.checkNotNull(element));
        return this;
    }

    public Maybe2 build() {
        return new Maybe2<>(elements);
    }
}
