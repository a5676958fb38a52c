// Stand-in for the host's executor of a capture session's steps.
package unnamed;

public class SessionExecutor {
}
