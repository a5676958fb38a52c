/*
 * Binds a DynamicLensViewHost to an activity, a fragment lifecycle and a container view, and
 * forwards activity events to the host only while attached. attach fills the fields, adds the host
 * view and registers a LensViewLifecycleObserver on the fragment's registry; detach undoes these,
 * stepping the host through pause, stop and destroy only as far as the fragment had advanced.
 * Whether the delegate is attached is tracked solely by lifecycleOwner being non-null. apiLevel
 * gates optional host features: custom cameras from level 6 and permission results from level 4.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewHost;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DynamicLensViewImpl uses an instance of {@link DynamicLensViewHost}
 * to provide DynamicLensView functionality to the client.
 *
 * <p>On attach it binds the host to the activity (keeping the host's non-configuration state in a
 * {@link RetainedStateViewModel}), configures it, adds its view to the container and registers a
 * {@link LifecycleObserver} so that the lifecycle methods are called on the host. On detach it
 * reverses these steps.
 */
final class DynamicLensViewImpl implements LensViewDelegate, LifecycleCallbacks {

    /**
     * Created fresh on each attach, then shut down and cleared on detach, so it is non-null only
     * while attached.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Forwards fragment lifecycle events to the host; this one instance is added on attach and
     * removed on detach.
     */
    private final LifecycleCallbacks lifecycleObserver = new LensViewLifecycleObserver(this);
    public final DynamicLensViewHost lensViewHost;
    /**
     * Host API level, compared against fixed thresholds to decide which optional host calls are
     * made.
     */
    private final int apiLevel;
    private final Executor backgroundExecutor;
    /**
     * When true, detach keeps the constructor-supplied activity and attach refuses to bind a
     * different one.
     */
    private final boolean activityProvided;
    private HostActivity activity;
    /**
     * Non-null exactly while attached; isAttached depends on this.
     */
    private LifecycleOwner lifecycleOwner;
    private ViewGroup container;
    public LensViewContainer hostContainer;
    public HatsProxyListener resultCallback;
    public UiReadyHandler uiReadyHandler;

    /**
     * Creates a LensView delegate for the given host and host API level.
     */
    public DynamicLensViewImpl(DynamicLensViewHost featureModule, int apiLevel,
                               HostActivity activity, Executor executor) {
        lensViewHost = featureModule;
        this.apiLevel = apiLevel;
        this.activity = activity;
        backgroundExecutor = executor;

        activityProvided = activity != null;
    }

    @Override
    public final boolean attach(HostActivity activity, LifecycleOwner fragment,
                          ViewGroup parent, LensViewContainer host, ClientConfig clientConfig) {
        // A second attach without a detach in between logs a warning and returns false, leaving
        // the current binding untouched.
        if (isAttached()) {
            LogApi logRecord = (LogApi) DynamicLensViewClientImpl.logger.atWarning();
            logRecord.withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl$DynamicLensViewImpl", "attach", 826, "DynamicLensViewClientImpl.java");
            logRecord.log("DynamicLensView is already attached.");
            return false;
        }

        // A null argument is accepted only if an activity is already bound; otherwise the
        // checkArgument below fails.
        if (activity != null) {
            HostActivity hostActivity = this.activity;
            // First binding: the host receives the activity plus whatever state the activity's
            // RetainedStateViewModel currently holds, and the model then stores the host's
            // non-configuration state so it outlives activity recreation.
            if (hostActivity == null) {
                Preconditions.checkState(!activityProvided);
                this.activity = activity;

                RetainedStateViewModel viewModel = RetainedStateViewModel.forActivity(activity);
                lensViewHost.setActivity(activity, viewModel.retainedState);
                viewModel.retainedState = lensViewHost.getNonConfigurationInstance();
            } else {
                // An already bound activity must be the very same instance, compared by reference.
                Preconditions.checkState(hostActivity == activity, "LensView is associated with a different Activity");
            }
        }

        Preconditions.checkArgument(this.activity != null, "Must pass Activity to #attach if LensView was created without one");
        // The config may be null: it is still converted to a proto, and null options are passed to
        // the host in that case.
        ViewStateProto protoConfig = DynamicLensViewClientImpl.toProto(clientConfig);
        lensViewHost.configure(protoConfig, clientConfig != null ? clientConfig.options : null);
        lifecycleOwner = fragment;
        this.container = parent;
        hostContainer = host;

        // Each attach gets its own single-thread executor, which detach shuts down.
        singleThreadExecutor = Executors.newSingleThreadExecutor();

        ActivityComponentBuilder lensViewComponentBuilder = new ActivityComponentBuilder();

        HostActivity boundActivity = this.activity;
        Preconditions.checkNotNull(boundActivity);
        Preconditions2.checkNotNull(boundActivity);
        lensViewComponentBuilder.activity = boundActivity;
        host.getClass();
        ActivityIdSupplier activityIdSupplier = new ActivityIdSupplier();
        Preconditions2.checkNotNull(activityIdSupplier);
        lensViewComponentBuilder.idSupplier = activityIdSupplier;
        ExecutorService executorService = this.singleThreadExecutor;
        Preconditions.checkNotNull(executorService);
        Preconditions2.checkNotNull(executorService);
        lensViewComponentBuilder.executor = executorService;

        // Associate a LensViewModuleImpl to the component.
        lensViewHost.getClass();
        LensViewModuleImpl lensViewModule = new LensViewModuleImpl();
        Preconditions2.checkNotNull(lensViewModule);
        lensViewComponentBuilder.module = lensViewModule;

        Preconditions2.checkBuilderRequirement(lensViewComponentBuilder.module, LensViewModule.class);
        Preconditions2.checkBuilderRequirement(lensViewComponentBuilder.activity, Activity.class);
        Preconditions2.checkBuilderRequirement(lensViewComponentBuilder.idSupplier, AppStateProvider.class);
        Preconditions2.checkBuilderRequirement(lensViewComponentBuilder.executor, ExecutorService.class);

        // Clear the result callback.
        resultCallback = (HatsProxyListener) null;

        // The host's view joins the container before lifecycle forwarding is registered on the
        // fragment.
        parent.addView(lensViewHost.getView());

        ((LensViewFragment) fragment).registry.addObserver(lifecycleObserver);

        HostActivity attachedActivity = this.activity;
        Preconditions.checkNotNull(attachedActivity);
        Context applicationContext = attachedActivity.getApplicationContext();
        // Sets the has-attached preference flag on the background executor, using the application
        // context rather than the activity.
        backgroundExecutor.execute(
                new AttachedFlagWriter(applicationContext));

        return true;
    }

    @Override
    public final void detach() {
        // A call while not attached does nothing, so repeated detach calls are no-ops.
        if (isAttached()) {
            LensViewContainer host = hostContainer;
            Preconditions.checkNotNull(host);

            LensViewDelegate lensView = host.fragment.delegate;
            Preconditions.checkNotNull(lensView);

            // The current frame and its window rectangle are saved on the fragment before
            // teardown, so they remain there after the host view is removed.
            FrameSnapshot frameSnapshot = lensView.getSnapshot();
            if (frameSnapshot != null) {
                host.fragment.savedBitmap = frameSnapshot.getBitmap();
                host.fragment.savedWindow = frameSnapshot.getRect();
            }
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            Preconditions.checkNotNull(lifecycleOwner);

            LifecycleRegistry lifecycle = ((LensViewFragment) lifecycleOwner).registry;
            // Removed before the host is torn down, so later lifecycle events of the fragment no
            // longer reach the host.
            lifecycle.removeObserver(lifecycleObserver);

            View childView = lensViewHost.getView();

            // The host is stepped down only as far as the fragment had brought it: a RESUMED
            // fragment gets pause, stop and destroy, while one that is only CREATED gets destroy
            // alone.
            if (lifecycle.state.isAtLeast(LifecycleState.RESUMED)) {
                lensViewHost.onPause();
            }

            if (lifecycle.state.isAtLeast(LifecycleState.STARTED)) {
                lensViewHost.onStop();
            }

            if (lifecycle.state.isAtLeast(LifecycleState.CREATED)) {
                lensViewHost.onDestroy();
            }

            ViewGroup parent = container;
            Preconditions.checkNotNull(parent);
            parent.removeView(childView);

            // Clearing lifecycleOwner is what marks the delegate as detached for every isAttached
            // check.
            this.lifecycleOwner = null;
            container = null;
            hostContainer = null;
            resultCallback = null;

            ExecutorService executorToShutDown = singleThreadExecutor;
            Preconditions.checkNotNull(executorToShutDown);
            executorToShutDown.shutdown();
            singleThreadExecutor = null;

            // An activity bound during attach is released so a later attach may bind a different
            // one; a constructor-supplied activity stays.
            if (!activityProvided) {
                activity = null;
            }

            LensViewFragment fragment = host.fragment;
            fragment.holder.target = null;
            fragment.attached = false;

            // The fragment's host is told to dispatch destroy only if the fragment has not already
            // been destroyed.
            if (!fragment.destroyed) {
                fragment.hostActivity.getFragmentManagerHost().dispatchDestroy();
            }
        }
    }

    @Override
    public final boolean supportsCustomCamera() {
        // Custom cameras need host API level 6 or later; level 5, for example, returns false.
        return apiLevel >= 6;
    }

    @Override
    public final void setCustomCamera(CameraController2 cameraController) {
        // When unsupported, the controller is dropped and a severe log entry is written instead of
        // failing.
        if (supportsCustomCamera()) {
            // Must be called before attach; a call while attached fails the state check.
            Preconditions.checkState(!isAttached(), "DynamicLensView is already attached");

            // Wraps the controller so the host drives it through the DynamicLensViewCamera
            // interface.
            LensViewCameraImpl lensViewCamera = new LensViewCameraImpl(cameraController);

            lensViewHost.setCamera(lensViewCamera);
            return;
        }
        LogApi logRecord = (LogApi) DynamicLensViewClientImpl.logger.atSevere();
        logRecord.withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl$DynamicLensViewImpl", "setCustomCamera", 1010, "DynamicLensViewClientImpl.java");
        logRecord.log("Host does not support custom camera implementations");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving while detached are dropped; after forwarding, a set result callback is
        // reset.
        if (isAttached()) {
            lensViewHost.onActivityResult(requestCode, resultCode, data);

            if (resultCallback != null) {
                resultCallback.reset();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (isAttached()) {
            lensViewHost.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded only when attached and the host API level is at least 4; for example level 3
        // drops the result.
        if (isAttached() && apiLevel >= 4) {
            lensViewHost.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The lifecycle callbacks of this class do nothing; the separate LensViewLifecycleObserver
     * forwards the events to the host.
     */
    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final FrameSnapshot getSnapshot() {
        // Returns null when detached or when the host has no current bitmap; once a bitmap exists,
        // the host must also supply a non-null image window rectangle.
        if (isAttached()) {
            Bitmap bitmap = lensViewHost.getCurrentBitmap();
            if (bitmap != null) {
                Rect imageWindowCoordinates = lensViewHost.getImageWindowCoordinates();
                Preconditions.checkNotNull(imageWindowCoordinates);

                return new FrameSnapshotImpl(bitmap, imageWindowCoordinates);
            }
        }
        return null;
    }

    @Override
    public final boolean handleBackPress() {
        // Short-circuits, so a detached delegate never asks the host and reports the back press as
        // not consumed.
        return isAttached() && lensViewHost.onBackPressed();
    }

    public final boolean isAttached() {
        return lifecycleOwner != null;
    }
}
