package unnamed;

/**
 * Non-operational {@link Releasable} for common use without requiring to instantiate one.
 *
 * <p>This follows singleton pattern as it has no state and the close action has no-op.
 */
final class NoOpReleasable implements Releasable {

  /**
   * One shared stateless instance, used wherever a Releasable is required but nothing is owned.
   */
  static final Releasable INSTANCE = new NoOpReleasable();

  private NoOpReleasable() {}

  @Override
  public final void close() {
    // Nothing to release; only the capture tag is read.
    String tag = ZslCaptureSession.TAG;
  }
}
