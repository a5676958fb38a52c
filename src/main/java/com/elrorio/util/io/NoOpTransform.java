/*
 * Implements StreamTransform without changing data. Each method returns the stream it was given,
 * so wrapping costs nothing and closing the result closes the original stream.
 */
package com.elrorio.util.io;

import java.io.InputStream;
import java.io.OutputStream;

final class NoOpTransform implements StreamTransform {
    
    @Override
    public InputStream encryptInput(final InputStream source) {
        return source;
    }

    @Override
    public OutputStream encryptOutput(final OutputStream target) {
        return target;
    }

    @Override
    public InputStream decryptInput(final InputStream target) {
        return target;
    }

    @Override
    public OutputStream decryptOutput(final OutputStream target) {
        return target;
    }

}
