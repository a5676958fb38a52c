// Stand-in for the native panorama capture library's session of a given texture size and field of view.
package com.google.android.apps.cyclops.processing;

import unnamed.Capture;

public class NativeCaptureImpl extends Capture {
    public final int textureSize;
    public final float fieldOfView;

    public NativeCaptureImpl(int textureSize, float fieldOfView) {
        this.textureSize = textureSize;
        this.fieldOfView = fieldOfView;
    }
}
