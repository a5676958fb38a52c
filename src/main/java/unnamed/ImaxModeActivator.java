/*
 * Runnable that, when run, asks the controller's mode controller to switch the camera into IMAX
 * capture mode.
 */
package unnamed;

final class ImaxModeActivator
    implements Runnable {
  private final ImaxController controller;

  public ImaxModeActivator(ImaxController self) {
    controller = self;
  }

  @Override
  public final void run() {
    controller.modeController.switchToMode(CaptureMode2.IMAX);
  }
}
