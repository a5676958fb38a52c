/*
 * Installs two apps that take shared images and builds the social share settings and their
 * preference controller over one preference store. The test then drives the main sharing switch on
 * and off through its listener. The checks follow the store values, the switches shown on the
 * preference screen, the change callback and the share targets loaded for JPEG images. Together
 * they show that the settings screen and the target loader read the same store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialSharePreferenceControllerTest {

    private static ManagedSwitchPreference switchFor(Activity activity, String key) {
        ManagedSwitchPreference preference = new ManagedSwitchPreference(activity);
        preference.setKey(key);
        return preference;
    }

    private static List<String> packages(List<?> targets) {
        List<String> names = new ArrayList<>();
        for (Object target : targets) {
            names.add(((ResolveInfo) target).activityInfo.packageName);
        }
        return names;
    }

    @Test
    public void theMainSwitchShowsThePerPackageSwitchesAndKeepsMessagingOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String component : new String[] {"com.whatsapp/com.whatsapp.ContactPicker",
                "com.google.android.apps.messaging/com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity"}) {
            ComponentName name = ComponentName.unflattenFromString(component);
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(name);
            IntentFilter filter = new IntentFilter("android.intent.action.SEND");
            filter.addCategory("android.intent.category.DEFAULT");
            filter.addDataType("image/*");
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(name, filter);
        }
        AppPreferenceStore store = new AppPreferenceStore(PreferenceManager.getDefaultSharedPreferences(activity));
        BooleanFlag flag = new BooleanFlag(true);
        SocialShareSettings settings = new SocialShareSettings(activity, flag, store);
        List<Object> changes = new ArrayList<>();
        // The host's part: the settings screen with the main switch and one switch per package.
        SocialSharePreferenceController controller = new SocialSharePreferenceController(activity, flag, store, settings,
                (key, oldValue, newValue) -> changes.add(key + ":" + oldValue + "->" + newValue));
        // The messaging switch's key comes from the messaging target group rather than from a
        // literal. Storing false for it means no package is on when sharing is switched on.
        String messagingKey = new ShareTargetGroup(List.of(ShareTargets.messagingComponent)).prefKey;
        store.putBoolean(messagingKey, false);
        ManagedSwitchPreference messaging = switchFor(activity, messagingKey);
        ManagedSwitchPreference whatsapp = switchFor(activity, "pref_social_app_com_whatsapp");
        controller.switchPreferences.add(whatsapp);
        controller.switchPreferences.add(messaging);
        PreferenceScreen screen = new PreferenceManager(activity, 0).createPreferenceScreen(activity);
        controller.preferenceScreen = screen;
        ManagedSwitchPreference main = switchFor(activity, "pref_social_share");
        SocialSharePreferenceListener listener = new SocialSharePreferenceListener(controller, main);
        // With the flag on, the main switch not yet stored and no package switched on, JPEG images
        // load no targets.
        assertTrue(settings.loadShareTargets("image/jpeg").isEmpty());

        // Switching sharing on shows the package switches; with none on, messaging is switched on.
        assertTrue(listener.onPreferenceChange(main, true));
        // The change callback receives the key with its old and new values; the old value is false
        // before the first write.
        assertEquals(List.of("pref_social_share:false->true"), changes);
        assertTrue(store.getBoolean("pref_social_share"));
        // Both package switches are now on the screen, and only messaging was switched on, since
        // none was on before.
        assertEquals(2, screen.getPreferenceCount());
        assertTrue(messaging.isChecked());
        assertFalse(whatsapp.isChecked());
        assertEquals(activity.getString(R.string.social_share_summary_on), main.getTitle());
        assertEquals(List.of("com.google.android.apps.messaging"), packages(settings.loadShareTargets("image/jpeg")));

        // A package switched on joins the targets.
        controller.setPreferenceChecked("pref_social_app_com_whatsapp", true);
        // The targets keep messaging first, with com.whatsapp after it once its key is stored as
        // true.
        assertEquals(List.of("com.google.android.apps.messaging", "com.whatsapp"), packages(settings.loadShareTargets("image/jpeg")));

        // Switching sharing off hides the package switches and leaves their choices as they are.
        listener.onPreferenceChange(main, false);
        // Switching off removes both package switches from the screen and sets the main switch's
        // track colour to 0xff808080. The com.whatsapp key stays true in the store.
        assertEquals(0, screen.getPreferenceCount());
        assertEquals(0xff808080, main.trackColor);
        assertTrue(store.getBoolean("pref_social_app_com_whatsapp"));
    }
}
