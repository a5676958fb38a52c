// Stand-in for the lens library's start-up entry.
package unnamed;

public interface Initializer {
    Object initialize(InitCallback callback);
}
