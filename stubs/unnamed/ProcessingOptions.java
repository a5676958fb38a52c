// Stand-in for the host's options of the image processor.
package unnamed;

public class ProcessingOptions {
}
