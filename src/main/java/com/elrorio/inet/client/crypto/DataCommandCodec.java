/*
 * Encodes a DataCommand body as a UTF-8 name, an int length and a byte array, and read takes them
 * back in the same order that write emits them.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.DataCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of DataCommand in order: name, length, data.
 */
public class DataCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        // The length int is carried on its own, between the name and the data; this codec does not
        // compare it with the size of the data array.
        int length = IntCodec.readInt(in);
        byte[] data = LengthPrefixedBytesCodec.readBytes(in);
        return new DataCommand(name, length, data);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Because the cast comes first, a wrong message type fails before any byte is written.
        DataCommand message = (DataCommand) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        IntCodec.writeInt(message.length, out);
        LengthPrefixedBytesCodec.writeBytes(message.data, out);
    }
}
