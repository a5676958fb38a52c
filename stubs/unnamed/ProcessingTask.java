// Stand-in for the host's processing task of an item: whether it is loaded, and its attempt count.
package unnamed;

public interface ProcessingTask {
    boolean isLoaded();

    int getAttemptCount();
}
