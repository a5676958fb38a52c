// Stand-in for the host's store of recorded metrics.
package unnamed;

public interface EventStore {

    void store(ClientMetric metric);
}
