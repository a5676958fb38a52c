// Stand-in for the host's control of the motion-photo encoder.
package unnamed;

public interface EncoderControl {

    void start();

    /** A frame reached the encoder module. */
    default void onFrame(long timestamp) {
    }
}
