/*
 * Holds a slice of a byte array plus its header strings as one frame. FrameIo writes and reads
 * frames, and ofHeaders builds a frame with no data whose zero length marks the end of a frame
 * sequence.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.Preconditions;

public class Frame {

    public final byte[]   data;

    public final int      offset;

    public final int      length;
    
    public final String[] headers;

    public Frame(byte[] data, int offset, int length, String... headers) {
        super();
        Preconditions.checkNotNull(data);
        this.data = data;
        
        this.offset = offset;
        this.length = length;
        
        Preconditions.checkNotNull(headers);
        this.headers = headers;
    }
    
    /**
     * A length of 0 makes FrameIo.writeFrame emit only the header line, with no data section.
     */
    public static Frame ofHeaders(String... headers) {
        return new Frame(new byte[0], 0, 0, headers);
    }

}
