/*
 * Holds the controllers shared by the IMAX capture callbacks. Its fields are public so
 * ImaxCaptureCallback can reach them, and TAG labels the log entries that callback writes.
 */
package unnamed;

import com.google.android.apps.camera.bottombar.BottomBarController;

public class ImaxModeCallback extends ImaxCallbackAdapter {
  public static final String TAG = Logger3.createTag("panoChart");
  public final CaptureModeController cameraController;
  public final BottomBarController bottomBarController;
  public final ShutterController shutterController;
  public final CameraState cameraSpecs;
  public final ImaxStateHandler imaxState;

  public ImaxModeCallback(CaptureModeController cameraController,
                          BottomBarController bottomBarController, ShutterController shutterController,
                          CameraState cameraSpecs, ImaxStateHandler imaxState) {
    this.cameraController = cameraController;
    this.bottomBarController = bottomBarController;
    this.shutterController = shutterController;
    this.cameraSpecs = cameraSpecs;
    this.imaxState = imaxState;
  }

  /**
   * Sets the capture mode to IMAX before marking capture active, so the mode is already in place
   * when the active flag turns on.
   */
  @Override
  public void onStart() {
    cameraController.setCaptureMode(CaptureMode2.IMAX);
    cameraController.setCaptureActive(true);
  }


  /**
   * Only clears the active flag; the capture mode stays IMAX.
   */
  @Override
  public void onStop() {
    cameraController.setCaptureActive(false);
  }
}
