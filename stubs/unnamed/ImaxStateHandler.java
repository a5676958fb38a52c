// Stand-in for the host's IMAX state handler.
package unnamed;

public class ImaxStateHandler {
    public void start() {
    }

    public void stop() {
    }
}
