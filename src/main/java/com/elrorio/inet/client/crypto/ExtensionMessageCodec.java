/*
 * Encodes an ExtensionMessage body as a UTF-8 name followed by a byte array, through
 * LengthPrefixedStringCodec and LengthPrefixedBytesCodec, and reads them back in that order.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.dh.message.ExtensionMessage;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of ExtensionMessage in order: name, data.
 */
public class ExtensionMessageCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // The name must be read before the data because write emits it first; changing the order
        // on only one side would misread the stream.
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        byte[] data = LengthPrefixedBytesCodec.readBytes(in);
        return new ExtensionMessage(name, data);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // A Settings2 of any other type throws ClassCastException here.
        ExtensionMessage message = (ExtensionMessage) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        LengthPrefixedBytesCodec.writeBytes(message.data, out);
    }
}
