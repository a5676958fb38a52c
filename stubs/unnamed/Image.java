// Stand-in for the host's frame image of the zero-shutter-lag buffer.
package unnamed;

public interface Image {
    long getId();

    /** Waits until the frame is complete. */
    void awaitComplete() throws InterruptedException;
}
