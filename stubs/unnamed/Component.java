// Stand-in for the host's closeable part: close() releases what it holds.
package unnamed;

public interface Component {
    void close();
}
