package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;

import static com.elrorio.util.Preconditions.checkNotNull;

/**
 * An <tt>InputStream</tt> implementation adaptor to work with any <tt>ByteSource</tt> implementation.
 */
public class PipeInputStream extends InputStream {

    private byte[] singleByte;
    private final ByteSource source;

    /**
     * Creates an adaptor for specified data source
     *
     * @param source a data source, not null
     */
    public PipeInputStream(final ByteSource source) {
        checkNotNull(source);
        this.source = source;
    }

    @Override
    public void close() {
        source.close();
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    @Override
    public int read() throws IOException {

        if (singleByte == null) singleByte = new byte[1];

        // retry until at least one byte is read or the end is reached
        int result;
        do {
            result = read(singleByte, 0, 1);
        } while (result == 0);
        return result == -1 ? -1 : singleByte[0] & 0xFF;
    }

}
