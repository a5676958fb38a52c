package unnamed;

/**
 * Callback that starts muxing whenever a result arrives. Unlike AudioStartListener, it never
 * checks the Long value.
 */
final class StartRecordingListener implements ResultCallback {

  private final Recorder recorder;

  public StartRecordingListener(Recorder recorder2) {
    this.recorder = recorder2;
  }

  @Override
  public final void onResult(Object obj) {
    Recorder recorder2 = this.recorder;
    Long l = (Long) obj;
    recorder2.startMuxing();
  }

}
