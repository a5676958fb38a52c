// Stand-in for the host's startup activity callbacks that own a FirstDrawListener.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class StartupCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public final StartupMeasure measure;

    public StartupCallbacks(Application application, StartupMeasure measure) {
        this.application = application;
        this.measure = measure;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
