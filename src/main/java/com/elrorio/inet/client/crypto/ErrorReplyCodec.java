/*
 * Encodes an ErrorReply as the ordinal of its ErrorCode, so reordering or inserting ErrorCode
 * constants changes what the same number means on the wire.
 */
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
        int code = IntCodec.readInt(in);
        // Rejects codes outside the enum's range; with five constants, for example, 5 or -1 throws
        // IOException carrying that number.
        if (code < 0 || code >= ErrorCode.values().length) {
            throw new IOException(String.valueOf(code));
        }
        return new ErrorReply(ErrorCode.values()[code]);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        IntCodec.writeInt(((ErrorReply) value).error.ordinal(), out);
    }
}
