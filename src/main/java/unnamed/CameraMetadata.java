/*
 * Value wrapper around the camera's state metadata map; equals and hashCode come from the map
 * alone, and toString labels it as LensViewCameraMetadata.
 */
package unnamed;

import java.util.Map;

public final class CameraMetadata {
  /** Metadata about the camera's current state. */
  public final Map metadata;

  public CameraMetadata(Map metadata) {
    this.metadata = metadata;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof CameraMetadata && metadata.equals(((CameraMetadata) o).metadata);
  }

  @Override
  public final int hashCode() {
    return metadata.hashCode();
  }

  @Override
  public final String toString() {
    return String.format("LensViewCameraMetadata[metadata=%s]", metadata);
  }
}
