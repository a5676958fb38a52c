// Stand-in for the host's handler of a capture session's results.
package unnamed;

public class ResultHandler {
}
