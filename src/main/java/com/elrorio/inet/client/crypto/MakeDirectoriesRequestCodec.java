/*
 * Turns a MakeDirectoriesRequest into its path, a UTF-8 string handled by
 * LengthPrefixedStringCodec, and back again; read and write handle the same single field, so each
 * mirrors the other.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.MakeDirectoriesRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the path of MakeDirectoriesRequest.
 */
public class MakeDirectoriesRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String path = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new MakeDirectoriesRequest(path);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any Settings2 that is not a MakeDirectoriesRequest fails here with a ClassCastException
        // before anything is written.
        MakeDirectoriesRequest message = (MakeDirectoriesRequest) value;
        LengthPrefixedStringCodec.writeString(message.path, StandardCharsets.UTF_8, out);
    }
}
