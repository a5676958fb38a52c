package unnamed;

import android.media.MediaCodec;

/**
 * Runnable that passes one output-buffer event, codec plus buffer index, to the listener held by
 * CodecCallbacks. The call happens on whichever thread runs the task.
 */
final class OutputBufferTask implements Runnable {
  private final CodecCallbacks callbacks;
  private final MediaCodec codec;
  private final int index;

  public OutputBufferTask(CodecCallbacks callbacks, MediaCodec codec, int index) {
    this.callbacks = callbacks;
    this.codec = codec;
    this.index = index;
  }

  @Override
  public final void run() {
    // The listener field is read when run executes, not when the task is created.
    callbacks.listener.onOutputBufferAvailable(codec, index);
  }
}
