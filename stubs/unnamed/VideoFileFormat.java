// Stand-in for the host's container format of a recorded video.
package unnamed;

public interface VideoFileFormat {
    String getMimeType();
}
