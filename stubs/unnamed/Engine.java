// Stand-in for the host's session engine that ServiceWrapper forwards to.
package unnamed;

public interface Engine {
    Track lookup(String path);

    void release();

    void stopAll(boolean immediately);
}
