package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Something that can be read from and written to as a stream.
 */
public interface Resource {
    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    boolean readAllowed();

    boolean writeAllowed();
}
