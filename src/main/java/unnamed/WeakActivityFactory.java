/*
 * Wraps the module's activity in a new WeakReference on each get call, so holders do not keep the
 * activity alive and must expect the reference to return null once it is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakActivityFactory implements Factory {

    private final ActivityModule activityModule;

    public WeakActivityFactory(final ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public WeakReference get() {
        WeakReference weakActivity = new WeakReference(activityModule.activity);
        Preconditions2.checkNotNull(weakActivity, "Cannot return null from a non-@Nullable @Provides method");
        return weakActivity;
    }
}
