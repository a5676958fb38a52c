// Stand-in for the host's lifetime scopes.
package unnamed;

public enum LifetimeScope {
    CAPTURE_SESSION
}
