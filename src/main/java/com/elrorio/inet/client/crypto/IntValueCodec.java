/*
 * Encodes an IntValue body as its single int through IntCodec; read wraps the int it takes back
 * into a new IntValue.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.IntValue;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of IntValue in order: value.
 */
public class IntValueCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Only one int is consumed, matching the single field that write emits.
        int value = IntCodec.readInt(in);
        return new IntValue(value);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // A message of another type fails on this cast before the stream is written.
        IntValue message = (IntValue) value;
        IntCodec.writeInt(message.value, out);
    }
}
