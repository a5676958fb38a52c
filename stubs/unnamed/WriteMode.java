// Stand-in for the host's file write modes.
package unnamed;

public enum WriteMode {
    APPEND
}
