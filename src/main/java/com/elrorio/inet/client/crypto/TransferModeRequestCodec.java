/*
 * Encodes a TransferModeRequest as its mode, a UTF-8 string through LengthPrefixedStringCodec,
 * followed by its secured flag through BooleanCodec; read takes the two fields in the same order
 * and rebuilds the request.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.Settings2;
import com.elrorio.inet.ftp2.client.message.TransferModeRequest;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of TransferModeRequest in order: mode, secured.
 */
public class TransferModeRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String mode = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        // The flag comes right after the string's bytes, so it must be read second to match write.
        boolean secured = BooleanCodec.readBoolean(in);
        return new TransferModeRequest(mode, secured);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        TransferModeRequest message = (TransferModeRequest) value;
        LengthPrefixedStringCodec.writeString(message.mode, StandardCharsets.UTF_8, out);
        BooleanCodec.writeBoolean(message.secured, out);
    }
}
