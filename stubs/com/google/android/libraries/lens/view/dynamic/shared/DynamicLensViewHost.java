// Stand-in for the lens host library's host interface: what a loaded host offers its client, and
// the two constructor signatures a host class has.
package com.google.android.libraries.lens.view.dynamic.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import unnamed.Signature;
import unnamed.ViewStateProto;

public interface DynamicLensViewHost {
    Signature CONSTRUCTOR = new Signature(DynamicLensViewClient.class, Context.class, Context.class, Object.class);

    Signature CONSTRUCTOR_WITH_ACTIVITY =
            new Signature(DynamicLensViewClient.class, Activity.class, Context.class, Object.class, Object.class);

    void setActivity(Activity activity, Object retainedState);

    Object getNonConfigurationInstance();

    void configure(ViewStateProto config, Object options);

    View getView();

    void setCamera(DynamicLensViewCamera camera);

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    Bitmap getCurrentBitmap();

    Rect getImageWindowCoordinates();

    boolean onBackPressed();
}
