/*
 * Encodes a CountCommand body as its single int count through IntCodec, and decodes it the same
 * way.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.CountCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of CountCommand in order: count.
 */
public class CountCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Read consumes exactly the one int that write emits and leaves the rest of the stream
        // untouched.
        int count = IntCodec.readInt(in);
        return new CountCommand(count);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // A message of any other type throws ClassCastException here before writing.
        CountCommand message = (CountCommand) value;
        IntCodec.writeInt(message.count, out);
    }
}
