// Stand-in for the host's encoder profile of a capture pipeline.
package unnamed;

public class EncoderProfile {
}
