// Stand-in for the host's GL checks: check() fails when EGL reports an error.
package unnamed;

import android.opengl.EGL14;

public final class GlChecks {
    private GlChecks() {}

    public static void check(EglContext context) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new IllegalStateException("EGL error 0x" + Integer.toHexString(error));
        }
    }
}
