// Stand-in for the host's dependency-graph component marker: a built graph of providers.
package unnamed;

public interface ComponentBase {

    /** The object the graph provides; a graph that names none gives null. */
    default Object a() {
        return null;
    }
}
