package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

/**
 * Collects the dependencies of the LensView component.
 */
final class ActivityComponentBuilder {
    /**
     * Filled in by DynamicLensViewImpl.attach, which checks that every field is set.
     */
    public LensViewModule module;
    public Activity activity;
    public AppStateProvider idSupplier;
    public ExecutorService executor;

    public ActivityComponentBuilder() {}
}
