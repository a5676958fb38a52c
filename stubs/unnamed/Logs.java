// Stand-in for the host's shared logging state: the capabilities the encoder module last gave it.
package unnamed;

public final class Logs {
    public static Capabilities logger;

    private Logs() {}
}
