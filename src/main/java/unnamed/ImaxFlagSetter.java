/*
 * Runnable that marks the given ImaxController active by setting its imaxActive field when run.
 */
package unnamed;

final class ImaxFlagSetter
    implements Runnable {
  private final ImaxController controller;

  public ImaxFlagSetter(ImaxController self) {
    controller = self;
  }

  @Override
  public final void run() {
    controller.imaxActive = true;
  }
}
