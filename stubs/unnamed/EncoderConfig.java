// Stand-in for the host's encoder configuration of a capture session.
package unnamed;

public class EncoderConfig {
}
