// Stand-in for the host's coach HUD view: the state the HUD runnables set before it redraws.
package com.google.android.apps.camera.coach;

import android.content.Context;
import android.view.View;

public class CameraCoachHudView extends View {

    public boolean tiltVisible;
    public float tilt;
    public float displayedTilt;
    public boolean highlighted;
    public Object hudState;

    public CameraCoachHudView(Context context) {
        super(context);
    }
}
