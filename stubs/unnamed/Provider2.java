// Stand-in for the host's dependency-injection provider interface: get() hands out an instance.
package unnamed;

public interface Provider2<T> {
    T get();
}
