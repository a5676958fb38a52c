/*
 * Encodes an InfoMessage body as its one text field, a UTF-8 string through
 * LengthPrefixedStringCodec, and reads it back the same way.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.dh.message.InfoMessage;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of InfoMessage in order: text.
 */
public class InfoMessageCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Using UTF-8 on both sides keeps non-ASCII text intact across the round trip.
        String text = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new InfoMessage(text);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any other Settings2 type throws ClassCastException on this cast.
        InfoMessage message = (InfoMessage) value;
        LengthPrefixedStringCodec.writeString(message.text, StandardCharsets.UTF_8, out);
    }
}
