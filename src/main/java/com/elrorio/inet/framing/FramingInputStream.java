package com.elrorio.inet.framing;

import com.elrorio.inet.commands.Headers;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.BytesInputStream;

import java.io.IOException;
import java.io.InputStream;

public class FramingInputStream extends InputStream {

    private static final String          chunkSizeError;

    private final InputStream            source;
    
    private final byte[]                 chunk;
    
    private final Headers                trailers;
    
    private final ByteArrayBuffer        collector;
    
    private final BytesInputStream       pending;
    
    private boolean                      finished;

    // decodes the message used for the chunk size check
    static {
        char[] chars = "".toCharArray();
        int n = chars.length;
        int n2 = 0;
        while (n > n2) {
            char c = chars[n2];
            char c2 = '\u0003';
            switch (n2 % 7) {
                case 0: {
                    c2 = '\u0003';
                    break;
                }
                case 1: {
                    c2 = '^';
                    break;
                }
                case 2: {
                    c2 = '1';
                    break;
                }
                case 3: {
                    c2 = 'z';
                    break;
                }
                case 4: {
                    c2 = '#';
                    break;
                }
                case 5: {
                    c2 = ',';
                    break;
                }
                default: {
                    c2 = 'o';
                }
            }
            chars[n2] = (char)(c ^ (0x3b ^ c2));
            ++n2;
        }
        chunkSizeError = new String(chars).intern();
    }

    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    public FramingInputStream(InputStream source, int chunkSize, Headers trailers) {
        super();
        Preconditions.checkNotNull(source);
        this.source = source;
        
        Preconditions.checkAtLeast(chunkSize, 0L, chunkSizeError);
        this.chunk = new byte[chunkSize];
        
        Preconditions.checkNotNull(trailers);
        this.trailers = trailers;
        
        collector = new ByteArrayBuffer();
        pending = BytesInputStream.empty();
    }
    
    private void fill() throws IOException {
        // if any data is pending, simply return to continue reading
        if (pending.available() > 0) {
            return;
        }
        
        if (finished) { // nothing more to produce once the trailers are written
            return;
        }
        
        // read the next chunk from the stream, and encode it as a line/header delimited stream
        collector.reset();
        int length = source.read(chunk);
        if (length != -1) {
            FrameIo.writeFrame(new Frame(chunk, 0, length), collector); // data chunk
            pending.reset(collector.getData(), 0, collector.getCount());
            return;
        }
        
        // write an empty header block, which indicates the end of the chunk transfer
        FrameIo.writeFrame(Frame.ofHeaders(), collector);
        pending.reset(collector.getData(), 0, collector.getCount());
        
        // write the trailing headers
        HeaderCodec.writeHeaders(trailers.toArray(), collector);
        pending.reset(collector.getData(), 0, collector.getCount());
        
        finished = true;
    }
    
    // -------------------------------------------------------------------------
    //  InputStream Members
    // -------------------------------------------------------------------------

    @Override
    public int read() throws IOException {
        fill();
        return pending.read();
    }
    
    @Override
    public int read(byte[] destination, int offset, int size) throws IOException {
        fill();
        return pending.read(destination, offset, size);
    }

}
