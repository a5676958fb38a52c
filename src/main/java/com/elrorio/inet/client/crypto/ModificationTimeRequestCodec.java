package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ModificationTimeRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of ModificationTimeRequest in order: path, time.
 */
public class ModificationTimeRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String path = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        long time = LongCodec.readLong(in);
        return new ModificationTimeRequest(path, time);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        ModificationTimeRequest message = (ModificationTimeRequest) value;
        LengthPrefixedStringCodec.writeString(message.path, StandardCharsets.UTF_8, out);
        LongCodec.writeLong(message.time, out);
    }
}
