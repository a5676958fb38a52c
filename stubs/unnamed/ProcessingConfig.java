// Stand-in for the host's configuration of the image processor.
package unnamed;

public class ProcessingConfig {
    public void reset() {
    }
}
