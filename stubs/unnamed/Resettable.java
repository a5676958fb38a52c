// Stand-in for the host's marker of parts reset between sessions.
package unnamed;

public interface Resettable {
}
