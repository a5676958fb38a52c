// Stand-in for the host's burst payload, closed once the burst is processed.
package unnamed;

public interface BurstPayload {
    void close();
}
