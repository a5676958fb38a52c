// Stand-in for the host's repeated field of a protocol message: a() says whether it may be
// written to; the shared empty one may not.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ProtoRepeated extends ArrayList<Object> {
    public static final ProtoRepeated EMPTY = new ProtoRepeated(false);
    private final boolean modifiable;

    public ProtoRepeated(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public ProtoRepeated(Collection<?> items) {
        super(items);
        this.modifiable = true;
    }

    public boolean a() {
        return modifiable;
    }
}
