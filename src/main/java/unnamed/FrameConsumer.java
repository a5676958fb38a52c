package unnamed;

/**
 * Consumes frames
 */
public interface FrameConsumer extends unnamed.Component {
    /** Passes a frame to the consumer. */
    public void consume(final FrameImage image);

    /**
     * Every consumer must implement close as part of this contract.
     */
    @Override
    public void close();
}
