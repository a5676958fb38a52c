// Stand-in for the host's controller of a configured capture session: what it was made with.
package unnamed;

public class SessionController implements Component {

    public final Object[] arguments;
    public boolean closed;

    public SessionController(Object... arguments) {
        this.arguments = arguments;
    }

    @Override
    public void close() {
        closed = true;
    }
}
