// Stand-in for the host's switch preference with a track colour of its own.
package com.google.android.apps.camera.ui.preference;

import android.content.Context;
import android.preference.SwitchPreference;

public class ManagedSwitchPreference extends SwitchPreference {
    public int trackColor;

    public ManagedSwitchPreference(Context context) {
        super(context);
    }
}
