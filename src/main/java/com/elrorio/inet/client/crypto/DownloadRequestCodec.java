package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.DownloadRequest;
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
 * Writes a download request's name, offset and flags; its rate policy stays on
 * the client's side.
 */
public class DownloadRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        long offset = LongCodec.readLong(in);
        boolean secure = BooleanCodec.readBoolean(in);
        boolean binary = BooleanCodec.readBoolean(in);
        return new DownloadRequest(name, offset, null, secure, binary);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        DownloadRequest message = (DownloadRequest) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        LongCodec.writeLong(message.offset, out);
        BooleanCodec.writeBoolean(message.secure, out);
        BooleanCodec.writeBoolean(message.binary, out);
    }
}
