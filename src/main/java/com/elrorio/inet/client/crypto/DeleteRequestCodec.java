package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.DeleteRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of DeleteRequest in order: path, recursive.
 */
public class DeleteRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String path = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        boolean recursive = BooleanCodec.readBoolean(in);
        return new DeleteRequest(path, recursive);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        DeleteRequest message = (DeleteRequest) value;
        LengthPrefixedStringCodec.writeString(message.path, StandardCharsets.UTF_8, out);
        BooleanCodec.writeBoolean(message.recursive, out);
    }
}
