/*
 * Encodes a NamedOffsetFlag as three consecutive fields: the UTF-8 name through
 * LengthPrefixedStringCodec, the offset through LongCodec and the flag through BooleanCodec. read
 * consumes them in that order and passes them to the constructor, and write emits them in the same
 * order.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.NamedOffsetFlag;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of NamedOffsetFlag in order: name, offset, flag.
 */
public class NamedOffsetFlagCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        long offset = LongCodec.readLong(in);
        // The flag is read last; adding a field means changing read and write at the same position
        // so the two stay aligned.
        boolean flag = BooleanCodec.readBoolean(in);
        return new NamedOffsetFlag(name, offset, flag);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        NamedOffsetFlag message = (NamedOffsetFlag) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        LongCodec.writeLong(message.offset, out);
        BooleanCodec.writeBoolean(message.flag, out);
    }
}
