// Stand-in for the host's control of the motion-photo encoder.
package unnamed;

public interface EncoderControl {

    void start();

    /** A frame reached the encoder module. */
    default void onFrame(long timestamp) {
    }

    /** The video encoder track is handed to the encoder module. */
    default void attach(VideoTrackSampler sampler) {
    }
}
