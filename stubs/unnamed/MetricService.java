// Stand-in for the host's metric service lifecycle; a service overrides what it needs.
package unnamed;

public interface MetricService {

    default void start() {
    }

    default void stop() {
    }

    default void shutdown() {
    }
}
