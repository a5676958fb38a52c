package com.google.android.apps.camera.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Stand-in for the host's thumbnail button: it shows the last bitmap it was given. */
public class RoundedThumbnailView extends View {
    public RoundedThumbnailView(Context context) {
        super(context);
    }

    public void setThumbnail(Bitmap bitmap, int rotation) {
        setRotation(rotation);
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public float getThumbnailFinalDiameter() {
        return getWidth();
    }

    public void setShrinkTouchArea(boolean shrink) {
    }
}
