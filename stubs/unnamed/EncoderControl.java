// Stand-in for the host's control of the motion-photo encoder.
package unnamed;

public interface EncoderControl {

    void start();
}
