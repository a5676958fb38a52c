/*
 * Runnable that dispatches a fresh EmptyRequest to the owner's target whenever it runs.
 */
package unnamed;

final class NotifyEmptyTask implements Runnable {
  private final ImageLoadRequest owner;

  public NotifyEmptyTask(ImageLoadRequest owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.target.dispatch(new EmptyRequest());
  }
}
