// Stand-in for the host's session manager that starts IMAX sessions.
package unnamed;

public class SessionManager {
    public void start(ImaxCallback callback, ImaxRequest request) {
    }
}
