/*
 * Obtains the SensorManager on each get call by asking the provider's SystemServiceLookup for the
 * sensor service, with lookup exceptions rethrown as RuntimeException and a null manager rejected.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;

public final class SensorManagerFactory implements Factory {

    private final Provider2 provider;

    public SensorManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public SensorManager get() {
        SensorManager sensorManager = (SensorManager) ((SystemServiceLookup) provider.get()).getService(Context.SENSOR_SERVICE);
        Preconditions2.checkNotNull(sensorManager, "Cannot return null from a non-@Nullable @Provides method");
        return sensorManager;
    }
}
