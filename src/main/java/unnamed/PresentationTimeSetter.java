/*
 * Function that stamps a presentation time, in nanoseconds, onto the display and surface of an EGL
 * context. The next frame swapped to that surface then carries this time.
 */
package unnamed;

import android.opengl.EGLExt;

final class PresentationTimeSetter implements Function2 {
    private final long presentationTimeNs;

    public PresentationTimeSetter(long presentationTimeNs) {
        this.presentationTimeNs = presentationTimeNs;
    }

    @Override
    public final Object apply(Object input) {
        long presentationTimeNs = this.presentationTimeNs;
        EglContext eglContextManager = (EglContext) input;
        EGLExt.eglPresentationTimeANDROID(eglContextManager.getDisplay(),
                eglContextManager.getSurface(),
                presentationTimeNs);
        return true;
    }
}
