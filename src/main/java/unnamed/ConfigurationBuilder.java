package unnamed;

import java.util.Map;

/**
 * Builds a CameraConfiguration; can be built only once.
 */
public final class ConfigurationBuilder {
  public final Map values;
  private boolean built;

  public ConfigurationBuilder(Map values) {
    this.values = values;
  }

  public final CameraConfiguration build() {
    // A second call throws; the configuration wraps this same map rather than a copy.
    Preconditions.checkState(!built);
    built = true;

    return new CameraConfiguration(values);
  }

  /**
   * Sets whether or not the torch is on.
   */
  public final void setIsTorchOn(boolean isTorchOn) {
    // The key must match the one CameraConfiguration.isTorchOn reads; the value is stored as a
    // Boolean.
    values.put("isTorchOn", isTorchOn);
  }

  public final void setZoomLevel(float zoomLevel) {
    values.put("zoomLevel", zoomLevel);
  }
}
