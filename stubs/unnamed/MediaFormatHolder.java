// Stand-in for the host's holder of an encoder's output format.
package unnamed;

public class MediaFormatHolder {
}
