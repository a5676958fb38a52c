/*
 * Encodes a FileInfoRequest body as just its path, a UTF-8 string written and read through
 * LengthPrefixedStringCodec.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.FileInfoRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of FileInfoRequest in order: path.
 */
public class FileInfoRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Read consumes only the path and returns, so anything after it in the stream is left for
        // the caller.
        String path = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new FileInfoRequest(path);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any other Settings2 type fails on this cast with ClassCastException.
        FileInfoRequest message = (FileInfoRequest) value;
        LengthPrefixedStringCodec.writeString(message.path, StandardCharsets.UTF_8, out);
    }
}
