// Stand-in for the host's start-up task: run() once when its part starts.
package unnamed;

public interface Task2 extends Runnable {
}
