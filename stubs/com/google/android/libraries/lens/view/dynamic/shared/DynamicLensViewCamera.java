// Stand-in for the lens host library's camera interface, which a client may give the host.
package com.google.android.libraries.lens.view.dynamic.shared;

import java.util.Map;

public interface DynamicLensViewCamera {
    void configure(Map configMap, Object listener);

    void reset();

    void stop();

    void start();

    void setTorchOn(boolean isOn);

    void setZoomLevel(float zoomLevel);
}
