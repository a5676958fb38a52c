// Stand-in for the host's pending result of a frame scheduled on a recorder.
package unnamed;

public interface AsyncResult {
}
