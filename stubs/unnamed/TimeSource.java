// Stand-in for the host's capture clock: start() starts it.
package unnamed;

public interface TimeSource {
    void start();

    /** Whether the clock is turned on for this device (none is, by default). */
    default boolean isEnabled() {
        return false;
    }

    /** Whether the clock is running (it is not, by default). */
    default boolean isActive() {
        return false;
    }
}
