// Stand-in for the host's EGL context manager: the display and the surface it draws to.
package unnamed;

import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public class EglContext {
    private final EGLDisplay display;
    private final EGLSurface surface;

    public EglContext(EGLDisplay display, EGLSurface surface) {
        this.display = display;
        this.surface = surface;
    }

    public EGLDisplay getDisplay() {
        return display;
    }

    public EGLSurface getSurface() {
        return surface;
    }
}
