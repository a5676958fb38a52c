// Stand-in for the host's processed image of a load or capture.
package unnamed;

public interface ImageProcessor {
}
