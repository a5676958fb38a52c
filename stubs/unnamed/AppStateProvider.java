// Stand-in for the host's supplier interface: get() hands out a value.
package unnamed;

public interface AppStateProvider {
    Object get();
}
