// Stand-in for the host's encoder.
package unnamed;

public class Encoder {
}
