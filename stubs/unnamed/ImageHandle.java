// Stand-in for the host's handle of an image being captured.
package unnamed;

public interface ImageHandle {
    void close();
}
