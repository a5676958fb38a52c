package com.elrorio.util.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one value to a stream.
 */
public interface StreamWriter<T> {
    void write(T value, OutputStream dst) throws IOException;
}
