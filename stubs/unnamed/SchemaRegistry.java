// Stand-in for the XMP library's namespace registry: keeps the prefix of each namespace.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SchemaRegistry {
    public static final SchemaRegistry registry = new SchemaRegistry();
    public final Map<String, String> prefixes = new HashMap<>();

    public String registerNamespace(String namespace, String prefix) throws XmpException {
        prefixes.put(namespace, prefix);
        return prefix;
    }
}
