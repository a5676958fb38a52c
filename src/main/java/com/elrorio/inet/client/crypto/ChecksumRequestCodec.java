package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ChecksumRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the path of ChecksumRequest.
 */
public class ChecksumRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String path = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new ChecksumRequest(path);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        ChecksumRequest message = (ChecksumRequest) value;
        LengthPrefixedStringCodec.writeString(message.path, StandardCharsets.UTF_8, out);
    }
}
