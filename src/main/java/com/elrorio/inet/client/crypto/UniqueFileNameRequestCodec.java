package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.UniqueFileNameRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of UniqueFileNameRequest in order: directory, name.
 */
public class UniqueFileNameRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String directory = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new UniqueFileNameRequest(directory, name);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        UniqueFileNameRequest message = (UniqueFileNameRequest) value;
        LengthPrefixedStringCodec.writeString(message.directory, StandardCharsets.UTF_8, out);
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
    }
}
