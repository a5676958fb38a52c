/*
 * Serves as the Codec for Registry values by handing reads to a ReplyCodec and writes to a
 * MessageCodec2; the two directions share no state. create wires up a default pair, passing the
 * writer through MessageTypes.applyTypes first.
 */
package com.elrorio.inet.framing;

import com.elrorio.inet.commands.Registry;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FrameSerializer implements Codec<Registry> {

    private final ReplyCodec    reader;
    
    private final MessageCodec2 writer;

    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    public FrameSerializer(ReplyCodec reader, MessageCodec2 writer) {
        // Neither codec is null-checked, so a null one fails only when read or write first uses
        // it.
        super();
        this.reader = reader;
        this.writer = writer;
    }
    
    public static FrameSerializer create() {
        // The writer is the object returned by applyTypes.
        MessageCodec2 writer = MessageTypes.applyTypes(new MessageCodec2());
        return new FrameSerializer(new ReplyCodec(), writer);
    }
    
    // -------------------------------------------------------------------------
    //  Codec Members
    // -------------------------------------------------------------------------

    @Override
    public Registry read(InputStream in) throws IOException {
        return reader.read(in);
    }

    @Override
    public void write(Registry messageWrapper, OutputStream out) throws IOException {
        writer.write(messageWrapper, out);
    }

}
