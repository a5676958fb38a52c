// Stand-in for the host's timeout policy of a capture session.
package unnamed;

public class TimeoutPolicy {
}
