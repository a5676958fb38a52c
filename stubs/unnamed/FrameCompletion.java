// Stand-in for the host's wait on a frame's completion.
package unnamed;

public final class FrameCompletion {
    private FrameCompletion() {}

    public static void awaitComplete(Image image) throws InterruptedException {
        image.awaitComplete();
    }
}
