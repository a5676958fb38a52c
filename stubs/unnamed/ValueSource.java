// Stand-in for the host's source of a current value.
package unnamed;

public interface ValueSource {
    Object get();
}
