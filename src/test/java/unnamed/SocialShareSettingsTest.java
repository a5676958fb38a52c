/*
 * Installs five share activities from four packages, builds the social share settings through
 * their factory with a flag and a preference store, and checks which resolved targets
 * loadShareTargets returns for a MIME type. The store's per-package keys decide which apps count,
 * the flag decides whether any do, and saveShareTargets writes those keys back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialShareSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BooleanFlag flag = new BooleanFlag(true);
    private AppPreferenceStore store;
    private SocialShareSettings settings;

    private void install(String packageName, String className) throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter("android.intent.action.SEND");
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Before
    public void setUp() throws Exception {
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        // The second com.whatsapp activity and the com.example.gallery activity let the results
        // show that only ContactPicker and nothing from com.example.gallery appear, even with
        // every switched package on.
        install("com.whatsapp", "com.whatsapp.OtherShare");
        install("com.google.android.apps.messaging", "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity");
        install("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        install("com.example.gallery", "com.example.gallery.Share");
        // The host's part: the context, flag and store handed to the factory.
        store = new AppPreferenceStore(PreferenceManager.getDefaultSharedPreferences(app));
        ApplicationContextFactory context = new ApplicationContextFactory(new ApplicationModule(app, app));
        settings = (SocialShareSettings) new SocialShareSettingsFactory(context, () -> flag, () -> store).get();
    }

    private static List<String> packages(List<?> targets) {
        List<String> names = new ArrayList<>();
        for (Object target : targets) {
            names.add(((ResolveInfo) target).activityInfo.packageName + "/" + ((ResolveInfo) target).activityInfo.name);
        }
        return names;
    }

    @Test
    public void targetsAreResolvedFilteredSortedAndSwitchedPerPackage() {
        // The com.facebook.katana entry exists although no such app is installed, so entries are
        // not limited to installed packages.
        assertTrue(settings.getAllEntries().containsKey("com.facebook.katana"));
        // Only the default messaging target is on at first; the other social apps wait for a switch.
        List<?> targets = settings.loadShareTargets("image/jpeg");
        assertEquals(List.of("com.google.android.apps.messaging/com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity"), packages(targets));
        // Package keys put pref_social_app_ before the package name, with its dots turned into
        // underscores, as the three keys here show.
        store.putBoolean("pref_social_app_com_whatsapp", true);
        store.putBoolean("pref_social_app_org_telegram_messenger", true);
        List<?> sorted = settings.loadShareTargets("image/jpeg");
        // Messaging leads although it was installed after com.whatsapp, so the result is not in
        // install order.
        assertEquals(List.of(
                "com.google.android.apps.messaging/com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity",
                "com.whatsapp/com.whatsapp.ContactPicker",
                "org.telegram.messenger/org.telegram.ui.LaunchActivity"), packages(sorted));
        // Saving a choice switches off the stored packages left out of it.
        settings.saveShareTargets(sorted.subList(1, 2));
        // Saving only the com.whatsapp target at sorted index 1 sets the stored messaging key to
        // false, and the next load returns com.whatsapp alone.
        assertFalse(store.getBoolean("pref_social_app_com_google_android_apps_messaging"));
        assertEquals(List.of("com.whatsapp/com.whatsapp.ContactPicker"), packages(settings.loadShareTargets("image/jpeg")));
    }

    @Test
    public void theFlagAndTheMimeTypeGateTheTargets() {
        // PNG counts as a shareable type and MP4 video does not.
        assertTrue(settings.hasKey("image/png"));
        assertFalse(settings.hasKey("video/mp4"));
        flag.set(false);
        // With the flag off no target loads, and the store holds no messaging key afterwards.
        assertTrue(settings.loadShareTargets("image/jpeg").isEmpty());
        assertFalse(store.contains("pref_social_app_com_google_android_apps_messaging"));
    }
}
