/*
 * Drives the capture UI through the fields of the ImaxModeCallback it holds. onStart logs, puts
 * the shutter into capture state, starts the IMAX state handler, starts the bottom bar with the
 * current landscape flag and then notifies the mode controller; onStop undoes each step in the
 * same order.
 */
package unnamed;

class ImaxCaptureCallback extends ImaxCallbackAdapter {
  // Keep reference to containing class
  final ImaxModeCallback renderer;

  public ImaxCaptureCallback(ImaxModeCallback self) {
    renderer = self;
  }

  @Override
  public void onStop2() {}

  @Override
  public final void onStart() {
    Logger3.log(ImaxModeCallback.TAG);
    renderer.shutterController.enterCaptureState();
    renderer.imaxState.start();
    renderer.bottomBarController.startImaxCapture(
        renderer.cameraSpecs.isLandscape());
    renderer.cameraController.onCaptureStarted();
  }

  // Callback when capture is stopped
  @Override
  public final void onStop() {
    Logger3.log(ImaxModeCallback.TAG);
    renderer.shutterController.exitCaptureState();
    renderer.imaxState.stop();
    renderer.bottomBarController.stopImaxCapture();
    renderer.cameraController.onCaptureStopped();
  }
}
