/*
 * Keeps the social share switch preferences in step with stored values and the preference screen.
 * A change goes through applyChecked, which stores it, restyles the switch and adds or removes
 * every switch from preferenceScreen; setPreferenceChecked updates one switch by key.
 * switchPreferences and preferenceScreen must be filled before these methods run.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;
import com.garnetor.mjl73.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages the social share switch preferences.
 */
public final class SocialSharePreferenceController {
  public static final String LOG_TAG = Logger3.createTag("SocialSharePref");

  public final Context context;
  public final BooleanFlag prefs;
  public final AppPreferenceStore analytics;
  public final SocialShareStore store;
  public final PreferenceEventLogger eventLogger;
  public final List switchPreferences;

  public PreferenceScreen preferenceScreen;
  public Toast toast;

  public SocialSharePreferenceController(Context context,
      BooleanFlag prefs, AppPreferenceStore analytics, SocialShareStore store,
      PreferenceEventLogger eventLogger) {
    // getSummary and getTrackColor cast context back to nn, so they rely on this wrapping with a
    // fixed resource id.
    context = new nn(context, 2132017580);
    this.context = context;
    this.prefs = prefs;
    this.analytics = analytics;
    this.store = store;
    this.eventLogger = eventLogger;
    this.switchPreferences = new ArrayList();
  }

  /**
   * Counts checked switches; an empty list gives 0.
   */
  public final int countEnabled() {
    int enabled = 0;
    List preferences = switchPreferences;
    int size = preferences.size();

    for (int index = 0; index < size; index++) {
      if (((ManagedSwitchPreference)preferences.get(index)).isChecked()) {
        enabled++;
      }
    }

    return enabled;
  }

  /**
   * Picks one of two strings by value; applyChecked uses it as the switch title.
   */
  public final String getSummary(boolean value) {
    return ((nn)context).a()
        .getString(!value ? 2131952431 : 2131952432);
  }

  public final void applyChecked(Preference preference, boolean newValue) {
    ManagedSwitchPreference switchPreference = (ManagedSwitchPreference) preference;
    analytics.putBoolean(preference.getKey(), newValue);
    switchPreference.setChecked(newValue);
    switchPreference.setTitle(getSummary(newValue));
    switchPreference.trackColor = getTrackColor(newValue);
    updatePreferenceScreen(newValue);
    // Re-enable the messaging app switch if no social apps are enabled.
    if (newValue && (countEnabled() == 0)) {
      // The key is derived as ShareTargetGroup does, giving
      // pref_social_app_com_google_android_apps_messaging. The changed switch was just checked, so
      // the count is 0 only when that switch is not in switchPreferences.
      setPreferenceChecked(
          new ShareTargetGroup(Collections.singletonList(ShareTargets.messagingComponent)).prefKey,
          true);
    }
  }

  /**
   * Sets the checked state of the switch preference for {@code prefKey} to {@code enabled} and
   * stores it.
   */
  public final void setPreferenceChecked(String prefKey, boolean enabled) {
    // Only the first switch with a matching key changes, and only its checked state and stored
    // value; title and track color stay. An unknown key changes nothing.
    List preferences = switchPreferences;
    int size = preferences.size();

    for (int index = 0; index < size; index++) {
      ManagedSwitchPreference preference = (ManagedSwitchPreference)preferences.get(index);
      if (preference.getKey().equals(prefKey)) {
        preference.setChecked(enabled);
        analytics.putBoolean(preference.getKey(), enabled);
        break;
      }
    }

  }

  /**
   * Chooses between two color resources by enabled; the null theme means no theme attributes are
   * applied.
   */
  public final int getTrackColor(boolean enabled) {
    return ((nn)context).a()
        .getColor(
            !enabled ? 2131100597 :
                R.drawable.abc_switch_track_mtrl_alpha,
            null);
  }

  /**
   * Adds all switch preferences to the preference screen if {@code newValue} is true, otherwise
   * removes them.
   */
  public final void updatePreferenceScreen(boolean newValue) {
    // preferenceScreen must be set before this runs; every switch is added or removed in list
    // order.
    List preferences = switchPreferences;
    int size = preferences.size();

    for (int index = 0; index < size; index++) {
      ManagedSwitchPreference preference = (ManagedSwitchPreference)preferences.get(index);
      if (newValue) {
        preferenceScreen.addPreference(preference);
      } else {
        preferenceScreen.removePreference(preference);
      }
    }
  }
}
