// Stand-in for the host's resource released after a capture.
package unnamed;

public interface Releasable {
    void close();
}
