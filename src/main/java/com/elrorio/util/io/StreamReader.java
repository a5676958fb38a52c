package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one value from a stream.
 */
public interface StreamReader<T> {
    T read(InputStream src) throws IOException;
}
