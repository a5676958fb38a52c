/*
 * Obtains the LocationManager by casting the provider's value to SystemServiceLookup and
 * requesting the location service on every get call, rejecting a null result through
 * Preconditions2.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationManagerFactory implements Factory {

    private final Provider2 provider;

    public LocationManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public LocationManager get() {
        LocationManager locationManager = (LocationManager) ((SystemServiceLookup) provider.get()).getService(Context.LOCATION_SERVICE);
        Preconditions2.checkNotNull(locationManager, "Cannot return null from a non-@Nullable @Provides method");
        return locationManager;
    }
}
