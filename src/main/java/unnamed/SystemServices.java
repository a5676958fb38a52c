/*
 * Fetches keyguard and sensor services from a held Context through a static helper that turns any
 * exception into a null result, so callers must handle a null manager.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.SensorManager;

public final class SystemServices {

    public final Context context;

    public SystemServices(final Context context) {
        this.context = context;
    }

    /**
     * Unlike SystemServiceLookup, this never throws on a failed lookup; WindowManagerHolder relies
     * on the same helper.
     */
    public static Object getSystemService(Context context, String component) {
        try {
            return context.getSystemService(component);
        } catch (Exception e) {
            return null;
        }
    }

    public KeyguardManager getKeyguardManager() {
        return (KeyguardManager) getSystemService(context, Context.KEYGUARD_SERVICE);
    }

    public SensorManager getSensorManager() {
        return (SensorManager) getSystemService(context, Context.SENSOR_SERVICE);
    }
}
