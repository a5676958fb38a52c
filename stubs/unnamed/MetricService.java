// Stand-in for the host's metric service lifecycle.
package unnamed;

public interface MetricService {

    void start();

    void stop();
}
