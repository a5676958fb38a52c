// Stand-in for the host's builder of an unmodifiable list.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OptionListBuilder {

    private final List<Object> elements = new ArrayList<>();

    public OptionListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    public OptionList build() {
        return OptionList.copyOf(elements);
    }
}
