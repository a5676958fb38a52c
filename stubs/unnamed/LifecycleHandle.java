// Stand-in for the host's lifetime of a capture session factory: close() ends it.
package unnamed;

public class LifecycleHandle implements Component {

    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
