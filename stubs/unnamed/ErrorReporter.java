// Stand-in for the host's reporter of capture session errors.
package unnamed;

public class ErrorReporter {
}
