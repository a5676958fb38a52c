package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ErrorCode;
import com.elrorio.inet.client.message.ErrorReply;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the error code of an error reply.
 */
public class ErrorReplyCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        return new ErrorReply(new ErrorCode(IntCodec.readInt(in)));
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        IntCodec.writeInt(((ErrorReply) value).error.code, out);
    }
}
