// Stand-in for the host's capture clock: start() starts it.
package unnamed;

public interface TimeSource {
    void start();
}
