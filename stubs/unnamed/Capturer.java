// Stand-in for the host's image capturer: prepares, captures one request, and reports completion.
package unnamed;

public interface Capturer {
    CaptureRequest3 prepare();

    void capture(Releasable releasable, CaptureRequest request) throws InterruptedException, CaptureTimeoutException;

    CaptureRequest3 getCompletionFuture();
}
