// Stand-in for the host's capture callback of a session: registered, then released.
package unnamed;

public class CaptureCallback {
    public boolean released;

    public void release() {
        released = true;
    }
}
