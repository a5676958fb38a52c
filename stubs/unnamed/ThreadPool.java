// Stand-in for the host's thread pool of the image scanner.
package unnamed;

public class ThreadPool {
}
