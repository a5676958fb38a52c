// Stand-in for the host's controller of a recording session's streams: active or not, stopped.
package unnamed;

public class StreamController {

    public boolean active = true;
    public boolean stopped;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void stop() {
        stopped = true;
    }
}
