/*
 * Contract for driving an encoding session and queueing frames; its close throws no checked
 * exception.
 */
package unnamed;

public interface SessionControl extends AutoCloseable {
    void processSession(EncoderSession session, FrameDecider frameDecider);

    void queueFrame(long timestampUs, boolean isLastFrame);

    void start();

    @Override
    void close();
}
