/*
 * Bridges the host's camera calls to a client CameraController2: configure wraps the raw map in a
 * CameraConfiguration and the listener in a CameraListenerAdapter, while every other call passes
 * straight through.
 */
package unnamed;

import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewCamera;
import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewCameraListener;

import java.util.Map;

/** Adapts a {@link CameraController2} to {@link DynamicLensViewCamera}. */
final class LensViewCameraImpl implements DynamicLensViewCamera {
  private final CameraController2 cameraController;
  private final ListenerResolver listenerResolver = new ListenerResolver();

  public LensViewCameraImpl(CameraController2 cameraController) {
    this.cameraController = cameraController;
  }

  @Override
  public final void configure(Map configMap, Object listener) {
    // The listener arrives untyped, so a DynamicLensViewCameraListener is obtained from it through
    // ListenerResolver before it is wrapped for fatal error reporting.
    DynamicLensViewCameraListener cameraListener =
        (DynamicLensViewCameraListener) listenerResolver.resolve(DynamicLensViewCameraListener.class, listener);

    // The map is wrapped, not copied, so the controller reads the host's own map.
    cameraController.configure(new CameraConfiguration(configMap), new CameraListenerAdapter(cameraListener));
  }

  @Override
  public final void reset() {
    cameraController.reset();
  }

  @Override
  public final void stop() {
    cameraController.stop();
  }

  @Override
  public final void start() {
    cameraController.start();
  }

  @Override
  public final void setTorchOn(boolean isOn) {
    cameraController.setTorchOn(isOn);
  }

  @Override
  public final void setZoomLevel(float zoomLevel) {
    cameraController.setZoomLevel(zoomLevel);
  }
}
