// Stand-in for the host's consumer of converted RGB images.
package unnamed;

public interface RgbConsumer {
    void consume(FrameImage image);

    void onError(RuntimeException exception);
}
