// Stand-in for the host's camera controller: the device orientation and its listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraController {

    public final List<Object> listeners = new ArrayList<>();
    public DeviceOrientation deviceOrientation = new DeviceOrientation(0);

    public DeviceOrientation getDeviceOrientation() {
        return deviceOrientation;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public boolean released;

    public void release() {
        released = true;
    }
}
