// Stand-in for the host's already completed capture futures.
package unnamed;

public final class ImmediateFutures {
    private ImmediateFutures() {}

    public static CaptureRequest3 immediateFuture(int maxStreams, int count) {
        return new CaptureRequest3();
    }

    public static CaptureRequest3 completedFuture(Object results) {
        return new CaptureRequest3();
    }
}
