/*
 * Wraps a DynamicLensViewCameraListener so that a CameraController2 can report fatal errors, which
 * are passed to onFatalError unchanged.
 */
package unnamed;

import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewCameraListener;

/**
 * Forwards fatal camera errors to a {@link DynamicLensViewCameraListener}.
 */
public final class CameraListenerAdapter {
    public final DynamicLensViewCameraListener listener;

    public CameraListenerAdapter(DynamicLensViewCameraListener listener) {
        this.listener = listener;
    }

    public final void reportFatalError(Throwable errorMessage) {
        listener.onFatalError(errorMessage);
    }
}
