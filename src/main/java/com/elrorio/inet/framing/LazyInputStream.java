/*
 * Decodes framed data on demand: each read first refills an internal buffer with the next frame's
 * data from FrameIo.readFrame, then serves bytes from that buffer. When readFrame returns null,
 * the trailer headers are read with HeaderCodec.readHeaders and added to the supplied Headers. The
 * ready flag then stops any further reads from the source.
 */
package com.elrorio.inet.framing;

import com.elrorio.inet.commands.Header;
import com.elrorio.inet.commands.Headers;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.BytesInputStream;

import java.io.IOException;
import java.io.InputStream;

public class LazyInputStream extends InputStream {

    private final InputStream source;
    
    private final Headers     headers;
    
    private final BytesInputStream buffer;
    
    /**
     * Set once the trailers have been consumed and never cleared, so the source is not read past
     * them.
     */
    private boolean ready;

    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    public LazyInputStream(InputStream source, Headers headers) {
        Preconditions.checkNotNull(source);
        this.source = source;
        
        Preconditions.checkNotNull(headers);
        this.headers = headers;
        
        buffer = BytesInputStream.empty();
    }
    
    private void fill() throws IOException {
        // read the next frame from the input stream into the buffer
        if (buffer.available() <= 0 && !ready) {
            Frame frame = FrameIo.readFrame(source);
            if (frame != null) {
                buffer.reset(frame.data, frame.offset, frame.length);
            } else {
                // read trailer headers, which should be in a line delimited format
                for (Header header : HeaderCodec.readHeaders(source)) {
                    headers.add(header);
                }
                // Headers are added before ready is set, so if reading them fails, ready stays
                // false and a later read calls readFrame again.
                ready = true;
            }
        }
    }

    // -------------------------------------------------------------------------
    //  InputStream Members
    // -------------------------------------------------------------------------
    
    @Override
    public int read() throws IOException {
        fill();
        return buffer.read();
    }
    
    @Override
    public int read(byte[] destination, int offset, int size) throws IOException {
        fill();
        // Returns at most the current frame's remaining bytes per call, even when size is larger.
        return buffer.read(destination, offset, size);
    }

}
