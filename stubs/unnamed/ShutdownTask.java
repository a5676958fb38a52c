// Stand-in for the host's shutdown task: run() once when its part stops.
package unnamed;

public interface ShutdownTask extends Runnable {
}
