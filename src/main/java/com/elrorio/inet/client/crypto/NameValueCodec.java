/*
 * Carries a NameValue as its one name field, a UTF-8 string read and written through
 * LengthPrefixedStringCodec; read builds a new NameValue from the decoded string.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.NameValue;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of NameValue in order: name.
 */
public class NameValueCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new NameValue(name);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Only a NameValue passes this cast; any other Settings2 throws ClassCastException, so
        // callers must pair this codec with that type.
        NameValue message = (NameValue) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
    }
}
