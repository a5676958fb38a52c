// Stand-in for the host's sampler of one encoder track.
package unnamed;

public interface TrackSampler {

    void start();

    void queueFrame(long timestamp, boolean isKeyframe);

    void processSession(EncoderSession session, FrameDecider frameDecider);

    void close();
}
