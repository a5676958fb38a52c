// Stand-in for the host's factory of a session's executor: a new one each call.
package unnamed;

public final class SessionExecutorFactory {

    private SessionExecutorFactory() {}

    public static SessionExecutor create() {
        return new SessionExecutor();
    }
}
