// Stand-in for the host's application lifecycle monitor: passes activity resumes and pauses on to
// its listeners.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    private LifecycleMonitor() {
    }

    public static LifecycleMonitor of(Application application) {
        LifecycleMonitor monitor = new LifecycleMonitor();
        application.registerActivityLifecycleCallbacks(monitor);
        return monitor;
    }

    public void addActivityListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void removeActivityListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
