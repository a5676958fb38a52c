package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

/**
 * Sets a loaded {@link Drawable} as the icon of a {@link ManagedSwitchPreference}.
 */
public final class PreferenceIconTarget
    extends axw {

  final ManagedSwitchPreference preference;

  public PreferenceIconTarget(ManagedSwitchPreference preference) {
    this.preference = preference;
  }

  /**
   * The Drawable overload does nothing; only the Object overload sets the icon.
   */
  @Override
  public final void a(Drawable drawable) {
    // no-op
  }

  @Override
  public final void a(Object object) {
    // A non-Drawable object throws here.
    Drawable drawable = (Drawable)object;
    preference.setIcon(drawable);
  }
}
