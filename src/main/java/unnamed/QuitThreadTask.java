package unnamed;

/**
 * Runnable that ends the recorder's handler thread with quitSafely. That lets messages already due
 * run before the looper stops.
 */
final class QuitThreadTask implements Runnable {
  private final Recorder recorder;

  public QuitThreadTask(Recorder recorder) {
    this.recorder = recorder;
  }

  @Override
  public final void run() {
    recorder.handlerThread.quitSafely();
  }
}
