// Stand-in for the oliveoil GL library's EGL image over a hardware buffer: close() lets it go.
package com.google.android.libraries.oliveoil.gl;

public class EGLImage implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
