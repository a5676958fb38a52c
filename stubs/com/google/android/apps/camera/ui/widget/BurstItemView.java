// Stand-in for the host's view of a burst item: its image view, and whether it animates.
package com.google.android.apps.camera.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BurstItemView extends FrameLayout {
    public final ImageView imageView;
    public boolean animating;

    public BurstItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
