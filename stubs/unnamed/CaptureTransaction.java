// Stand-in for the host's capture transaction, ended after each capture.
package unnamed;

public interface CaptureTransaction {
    void end();
}
