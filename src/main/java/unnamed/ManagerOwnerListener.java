/*
 * Forwards every activity pause to flushPending on the owning PendingCallbackManager, which
 * registers this listener in its constructor.
 */
package unnamed;

import android.app.Activity;

final class ManagerOwnerListener implements ActivityListener {
  private final PendingCallbackManager owner;

  public ManagerOwnerListener(PendingCallbackManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityPaused(final Activity activity) {
    owner.flushPending();
  }
}
