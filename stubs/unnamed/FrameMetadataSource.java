// Stand-in for the host's source of a frame's metadata.
package unnamed;

public interface FrameMetadataSource {
}
