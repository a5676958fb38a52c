/*
 * Forwards each change of a social share switch to the controller: logs the key, the bound
 * switch's current checked state and the new value, then applies it.
 */
package unnamed;

import android.preference.Preference;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

/**
 * Logs a social share switch change and applies it through the controller.
 */
public final class SocialSharePreferenceListener
    implements Preference.OnPreferenceChangeListener {

  private final SocialSharePreferenceController controller;
  private final ManagedSwitchPreference switchPreference;

  public SocialSharePreferenceListener(SocialSharePreferenceController controller,
      ManagedSwitchPreference switchPreference) {
    this.controller = controller;
    this.switchPreference = switchPreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue) {
    SocialSharePreferenceController controller = this.controller;
    ManagedSwitchPreference switchPreference = this.switchPreference;
    // isChecked is read before applyChecked, so it logs the state before the change.
    controller.eventLogger.logChange(preference.getKey(), switchPreference.isChecked(), newValue);
    // newValue must be a Boolean; returning true lets the change be kept.
    controller.applyChecked(preference, (Boolean)newValue);
    return true;
  }
}
