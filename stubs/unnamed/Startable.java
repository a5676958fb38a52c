// Stand-in for the host's start/stop lifecycle.
package unnamed;

public interface Startable {
    void start();

    void stop();
}
