// Stand-in for the host's function interface.
package unnamed;

public interface Function2 {
    Object apply(Object input);
}
