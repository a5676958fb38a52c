// Stand-in for the host's capture request helper that applies a set of flags to a request.
package unnamed;

public final class Futures {

    private Futures() {}

    /** The stand-in request carries no flags, so the request is returned as it is. */
    public static CaptureRequest applyFlags(CaptureRequest request, String flags) {
        return request;
    }
}
