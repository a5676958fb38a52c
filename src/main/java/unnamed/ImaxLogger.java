/*
 * Routes log calls to Logger3 under one shared Imax tag, ignoring the tag argument callers pass.
 * reset only emits a verbose entry carrying that tag.
 */
package unnamed;

public final class ImaxLogger implements LogSink {
  private static final String TAG = Logger3.createTag("Imax");

  @Override
  public final void reset() {Logger3.verbose(TAG);
  }

  @Override
  public final void debug(String unused, String message) {
    Logger3.debug(TAG, message);
  }

  @Override
  public final void error(String unused, String message, Throwable throwable) {
    Logger3.error(TAG, message, throwable);
  }

  @Override
  public final void info(String unused, String message) {
    Logger3.info(TAG, message);
  }
}
