package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.garnetor.FixMarco;
import com.garnetor.mjl73.R;

/**
 * Stand-in for the host camera app's main activity: it has no camera; it shows the views of its
 * layout that the modification looks up and starts the modification as the host does when it is
 * created. Like the host, it writes its preferences file on the first start.
 */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this).edit().commit();
        setContentView(R.layout.camera_activity);
        new FixMarco(this);
    }

    /** The host reopens its camera with the current settings; this stand-in has none to reopen. */
    public static void reinit() {
    }

    /** The host switches its camera module over; this stand-in has none to switch. */
    public static void b_3() {
    }
}
