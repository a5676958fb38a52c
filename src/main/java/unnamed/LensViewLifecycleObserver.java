/*
 * Registered by DynamicLensViewImpl on the fragment's lifecycle registry; each lifecycle event is
 * passed on to the owner's host.
 */
package unnamed;

/**
 * A LifecycleObserver which calls the lifecycle methods on the LensViewHost.
 * On destroy it also detaches the LensView.
 */
final class LensViewLifecycleObserver implements LifecycleCallbacks {
    final DynamicLensViewImpl owner;

    public LensViewLifecycleObserver(DynamicLensViewImpl dynamicLensView) {
        owner = dynamicLensView;
    }

    @Override
    public final void onStart() {
        owner.lensViewHost.onStart();
    }

    @Override
    public final void onResume() {
        owner.lensViewHost.onResume();
    }

    @Override
    public final void onPause() {
        owner.lensViewHost.onPause();
    }

    @Override
    public final void onStop() {
        owner.lensViewHost.onStop();
    }

    @Override
    public final void onDestroy() {
        // detach runs first, removing this observer and releasing the view, executor and fields,
        // before the host receives onDestroy here.
        owner.detach();
        owner.lensViewHost.onDestroy();
    }

    @Override
    public final void onCreate() {
        owner.lensViewHost.onCreate();
    }
}
