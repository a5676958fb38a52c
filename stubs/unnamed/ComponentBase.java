// Stand-in for the host's dependency-graph component marker: a built graph of providers.
package unnamed;

public interface ComponentBase {
}
