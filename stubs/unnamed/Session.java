// Stand-in for the host's coach session; ServiceWrapper also reads its engine.
package unnamed;

public abstract class Session {
    public Engine engine;

    public abstract void cancel();
}
