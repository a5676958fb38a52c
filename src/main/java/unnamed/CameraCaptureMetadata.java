/*
 * Value wrapper around a capture metadata map: equals and hashCode come from the map alone, so two
 * instances holding equal maps are equal, and toString labels the map.
 */
package unnamed;

import java.util.Map;

/** Metadata for camera frames */
public final class CameraCaptureMetadata {

  public final Map metadata;

  public CameraCaptureMetadata(Map metadata) {
    this.metadata = metadata;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof CameraCaptureMetadata && metadata.equals(((CameraCaptureMetadata) o).metadata);
  }

  @Override
  public final int hashCode() {
    return metadata.hashCode();
  }

  @Override
  public final String toString() {
    return String.format("LensViewCameraCaptureMetadata[metadata=%s]", metadata);
  }
}
