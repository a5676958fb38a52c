// Stand-in for the lens library's description of this client: its version and the oldest host it takes.
package unnamed;

public abstract class ClientMetadata {
    public abstract int version();

    public abstract int minHostVersion();
}
