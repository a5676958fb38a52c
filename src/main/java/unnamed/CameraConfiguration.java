/*
 * Read-only view over a camera configuration map. Each getter looks up one fixed key and casts the
 * value, returning null when the key is absent. Equality and hash code follow the map, and
 * toBuilder starts a ConfigurationBuilder from a copy of it.
 */
package unnamed;

import android.util.Size;

import java.util.HashMap;
import java.util.Map;

public final class CameraConfiguration {

    public final Map configuration;

    public CameraConfiguration(Map configuration) {
        this.configuration = configuration;
    }

    /** Returns resolution of output frames. */
    public final Size getOutputSize() {
        // A value of another type stored under this key makes the cast throw ClassCastException.
        return (Size) configuration.get("outputSize");
    }

    /** Returns whether the torch should be on. */
    public final Boolean isTorchOn() {
        return (Boolean) configuration.get("isTorchOn");
    }

    public final Float getZoomLevel() {
        return (Float) configuration.get("zoomLevel");
    }

    public final Integer getOpticalStabilizationMode() {
        return (Integer) configuration.get("opticalStabilizationMode");
    }

    /** Returns a builder with the same values as this configuration. */
    public final ConfigurationBuilder toBuilder() {
        // A shallow copy, so puts made on the builder leave this configuration's map unchanged.
        return new ConfigurationBuilder(new HashMap(configuration));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CameraConfiguration && configuration.equals(((CameraConfiguration) o).configuration);
    }

    @Override
    public final int hashCode() {
        return configuration.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("LensViewCameraConfiguration[configuration=%s]", configuration);
    }
}
