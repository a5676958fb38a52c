/*
 * Encodes a NamedOffset as its name, a UTF-8 string through LengthPrefixedStringCodec, followed by
 * its offset through LongCodec; read decodes the same two fields in the same order and rebuilds
 * the message.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.NamedOffset;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of NamedOffset in order: name, offset.
 */
public class NamedOffsetCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        // The offset follows the string directly, so this read must come after the name; swapping
        // the two in either method misaligns the stream.
        long offset = LongCodec.readLong(in);
        return new NamedOffset(name, offset);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        NamedOffset message = (NamedOffset) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        LongCodec.writeLong(message.offset, out);
    }
}
