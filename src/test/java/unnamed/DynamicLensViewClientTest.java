/*
 * Exercises DynamicLensViewInitializer and DynamicLensViewClientImpl against packages installed
 * into Robolectric's package manager. Each package carries metadata with a host version, a minimum
 * client version and FakeHost as the host class, and the initializer refuses a host that is too
 * old or not signed with the release certificate. For an accepted host, the test completes
 * initialization through the client FakeHost captured, attaches the returned LensViewDelegate and
 * drives a fragment lifecycle whose callbacks FakeHost records in order. A second test writes and
 * clears cached startup data through the client.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewCamera;
import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewClient;
import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewHost;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U8: the host starts a lens view through the initializer and attaches what it gets back. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLensViewClientTest {
    private static final String AGSA = "com.google.android.googlequicksearchbox";
    /**
     * Runs each task on the calling thread, so work handed to this executor finishes before the
     * call returns.
     */
    private static final Executor DIRECT = Runnable::run;

    /** A host as a search-app package would ship it; it records the calls its client makes. */
    public static final class FakeHost implements DynamicLensViewHost {
        /**
         * Static because the test never holds the host instance; installPackages clears it before
         * each test.
         */
        static final List<String> events = new ArrayList<>();
        /**
         * Set by the constructor, so after a successful start the test can reach the client that
         * was handed to the host.
         */
        static DynamicLensViewClient client;
        private final View view;

        /**
         * hostContext and state are unused; getView returns the plain View made here.
         */
        public FakeHost(DynamicLensViewClient client, Context context, Context hostContext, Object state) {
            FakeHost.client = client;
            view = new View(context);
        }

        @Override public void setActivity(Activity activity, Object retainedState) {}
        @Override public Object getNonConfigurationInstance() { return null; }
        @Override public void configure(ViewStateProto config, Object options) { events.add("configure"); }
        @Override public View getView() { return view; }
        @Override public void setCamera(DynamicLensViewCamera camera) {}
        @Override public void onCreate() { events.add("create"); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onDestroy() { events.add("destroy"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        @Override public void onConfigurationChanged(Configuration newConfig) {}
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
        @Override public Bitmap getCurrentBitmap() { return null; }
        @Override public Rect getImageWindowCoordinates() { return null; }
        @Override public boolean onBackPressed() { return false; }
    }

    /** Records what the initializer reports. */
    static final class Result implements InitCallback {
        LensViewDelegate lensView;
        Exception error;

        @Override public void onSuccess(LensViewDelegate lensView) { this.lensView = lensView; }
        /**
         * onFailure and onError both land in error, so a test reads one field for either kind of
         * failure.
         */
        @Override public void onFailure(LensViewException exception) { error = exception; }
        @Override public void onError(Exception exception) { error = exception; }
    }

    private Context context;

    @Before
    public void installPackages() {
        context = RuntimeEnvironment.getApplication();
        // Three hosts: the release-signed package at version 8, a release-signed one at version 6,
        // and one at version 8 whose certificate differs from the release one.
        install(AGSA, SignatureVerifier.RELEASE_CERTIFICATE, 8);
        install("com.example.oldhost", SignatureVerifier.RELEASE_CERTIFICATE, 6);
        install("com.example.otherhost", new byte[] {1, 2, 3}, 8);
        FakeHost.events.clear();
    }

    /**
     * Builds a PackageInfo with a single signature and the lensview metadata; every package sets a
     * minimum client version of 1.
     */
    private void install(String packageName, byte[] certificate, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(certificate)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("lensview.version", version);
        info.applicationInfo.metaData.putInt("lensview.min_client_version", 1);
        info.applicationInfo.metaData.putString("lensview.host_class", FakeHost.class.getName());
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private Result start(String hostPackage, HostActivity activity) {
        Result result = new Result();
        // With the direct executor, the initializer's background work runs inline; idling the main
        // looper then runs anything posted there before the result is read.
        new DynamicLensViewInitializer(context, DIRECT, hostPackage, false, activity).initialize(result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void refusesUnfitHostsAndForwardsLifecycleToAnAttachedHost() {
        // Version 6 is below the required 7; the other host has version 8 and is refused for its
        // signature instead.
        assertEquals("Host version = 6, minimum = 7", start("com.example.oldhost", null).error.getMessage());
        assertEquals("Host package is not signed like AGSA", start("com.example.otherhost", null).error.getMessage());

        HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
        Result result = start(AGSA, activity);
        ((ClientCallbacks) FakeHost.client).onInitialized(null);
        LensViewDelegate lensView = result.lensView;
        assertNotNull(lensView);

        LensViewFragment fragment = new LensViewFragment();
        fragment.hostActivity = activity;
        fragment.delegate = lensView;
        LensViewContainer container = new LensViewContainer();
        container.fragment = fragment;
        FrameLayout parent = new FrameLayout(activity);
        // A second attach with the same parent returns false and leaves a single child view.
        assertTrue(lensView.attach(activity, fragment, parent, container, null));
        assertFalse(lensView.attach(activity, fragment, parent, container, null));
        assertEquals(1, parent.getChildCount());
        // A successful attach records has_attached_lensview in the client's preferences.
        assertTrue(DynamicLensViewClientImpl.getPreferences(context).getBoolean("has_attached_lensview", false));

        // Jumping to RESUMED and then to DESTROYED is expected to pass every lifecycle step in
        // between, giving the seven recorded events in order.
        fragment.registry.moveTo(LifecycleState.RESUMED);
        fragment.registry.moveTo(LifecycleState.DESTROYED);
        assertEquals(List.of("configure", "create", "start", "resume", "pause", "stop", "destroy"), FakeHost.events);
        // Destruction also removes the lens view from the parent and destroys the activity's
        // fragment manager host.
        assertEquals(0, parent.getChildCount());
        assertTrue(activity.getFragmentManagerHost().destroyed);
    }

    @Test
    public void startupDataIsCachedAndDroppedThroughTheClient() throws Exception {
        // The cache file sits in the app cache directory; a second StartupDataCache on the same
        // file reads back what the client wrote.
        File file = new File(context.getCacheDir(), "lensview_startup_data.pb");
        DynamicLensViewClientImpl client =
                new DynamicLensViewClientImpl(context, AGSA, new StartupDataCache(file, DIRECT), DIRECT, false);
        byte[] data = {4, 5, 6};
        client.writeCachedStartupData(data);
        assertArrayEquals(data, (byte[]) new StartupDataCache(file, DIRECT).pendingData.get());

        // Writing null deletes the file, and a later read fails with an ExecutionException
        // wrapping FileNotFoundException.
        client.writeCachedStartupData(null);
        assertFalse(file.exists());
        try {
            client.readCachedStartupData().get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof FileNotFoundException);
        }
    }
}
