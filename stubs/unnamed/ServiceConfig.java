// Stand-in for the host's per-service metric settings.
package unnamed;

public final class ServiceConfig {
}
