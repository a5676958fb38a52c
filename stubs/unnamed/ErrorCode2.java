// Stand-in for the host's capture error codes.
package unnamed;

public enum ErrorCode2 {
    CAPTURE_FAILED
}
