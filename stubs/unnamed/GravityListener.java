// Stand-in for the host's gravity listener of a coach: active once gravity readings arrive.
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class GravityListener implements SensorEventListener {

    public volatile boolean active;

    @Override
    public void onSensorChanged(SensorEvent event) {
        active = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
