// Stand-in for the host's sink of a session's processed output.
package unnamed;

public interface ResultSink {
    void deliver(Object output, DeliveryMode deliveryMode);
}
