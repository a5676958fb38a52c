// Stand-in for the host's coach session.
package unnamed;

public interface Session {
    void cancel();
}
