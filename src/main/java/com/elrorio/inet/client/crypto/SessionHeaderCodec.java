/*
 * Encodes a SessionHeader as a UTF-8 length-prefixed name, three longs (first, second, then the
 * mode's numeric code) and two booleans. Reading decodes the same sequence back into a new header.
 * Read and write must list the fields in the same order, since nothing in the stream marks where
 * one field ends and the next begins.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.dh.message.SessionHeader;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.SessionMode;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SessionHeaderCodec implements Codec<Settings2> {

    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        long first = LongCodec.readLong(in);
        long second = LongCodec.readLong(in);
        // The mode travels as its long code and is turned back with SessionMode.of, so each mode
        // needs a code that maps back to it.
        SessionMode mode = SessionMode.of(LongCodec.readLong(in));
        boolean flagA = BooleanCodec.readBoolean(in);
        boolean flagB = BooleanCodec.readBoolean(in);
        return new SessionHeader(name, first, second, mode, flagA, flagB);
    }

    @Override
    public void write(Settings2 message, OutputStream out) throws IOException {
        // The cast fails with ClassCastException for any other Settings2, so this codec must be
        // bound only to SessionHeader.
        SessionHeader header = (SessionHeader) message;
        LengthPrefixedStringCodec.writeString(header.name, StandardCharsets.UTF_8, out);
        boolean debug = MessageType.isDebug();
        LongCodec.writeLong(header.first, out);
        LongCodec.writeLong(header.second, out);
        LongCodec.writeLong(header.mode.code(), out);
        BooleanCodec.writeBoolean(header.flagA, out);
        BooleanCodec.writeBoolean(header.flagB, out);
        if (Preconditions.getFlags() == null) {
            MessageType.setDebug(!debug);
        }
    }
}
