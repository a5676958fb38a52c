// Stand-in for the host's extension values of a protocol message, by field number.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ExtensionSet {
    public final Map<Integer, Object> values = new HashMap<>();

    public Object a(int number) {
        return values.get(number);
    }
}
