// Stand-in for the host's capture session configuration handed to a recorder's configure.
package unnamed;

public class SessionConfig {
}
