/*
 * Reads the Application from field a of the wrapped ply, so it must be given the application
 * provider. It returns LifecycleMonitor.of for that Application after a null check.
 */
package unnamed;

import android.app.Application;

public final class LifecycleMonitorProvider implements plx {
  private final Provider2 sourceProvider;

  public LifecycleMonitorProvider(Provider2 contextProvider) {
    this.sourceProvider = contextProvider;
  }

  @Override
  public final LifecycleMonitor get() {
    LifecycleMonitor monitor = LifecycleMonitor.of((Application) ((ply) sourceProvider).a);
    Preconditions2.checkNotNull(
        monitor,
        "Cannot return null from a non-@Nullable @Provides method");
    return monitor;
  }
}
