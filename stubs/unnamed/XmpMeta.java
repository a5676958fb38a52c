// Stand-in for the XMP library's metadata tree: keeps properties and array items by namespace and
// name.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmpMeta {
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public void setProperty(String namespace, String name, String value) throws XmpException {
        properties.put(namespace + name, value);
    }

    public void appendArrayItem(String namespace, String name, PropertyOptions arrayOptions, String value, PropertyOptions itemOptions) throws XmpException {
        ((List<String>) properties.computeIfAbsent(namespace + name, key -> new ArrayList<String>())).add(value);
    }
}
