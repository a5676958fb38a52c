// Stand-in for the lens host library's constructor signature: the parameter types of a host constructor.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class Signature {
    private final List<Class> parameterTypes;

    public Signature(Class... parameterTypes) {
        this.parameterTypes = Arrays.asList(parameterTypes);
    }

    public List<Class> parameterTypes() {
        return parameterTypes;
    }
}
