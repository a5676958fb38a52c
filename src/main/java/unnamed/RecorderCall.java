package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that completes the recorder's readyFuture with null and returns the result of set.
 */
final class RecorderCall implements Callable {
  private final Recorder recorder;

  public RecorderCall(Recorder recorder) {
	  this.recorder = recorder;
  }

@Override public final Object call() {
	  return this.recorder.readyFuture.set(null);
  }
}
