package com.google.android.apps.camera.legacy.app.settings;

import android.app.Activity;

/** Stand-in for the host camera app's settings screen, the target of the modification's intents. */
public class CameraSettingsActivity extends Activity {
}
