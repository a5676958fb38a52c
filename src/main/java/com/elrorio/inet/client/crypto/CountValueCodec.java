/*
 * Encodes a CountValue body as a single int count through IntCodec; the layout is the same as a
 * CountCommand body, but read builds a CountValue.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.CountValue;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of CountValue in order: count.
 */
public class CountValueCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        int count = IntCodec.readInt(in);
        return new CountValue(count);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any other Settings2 type throws ClassCastException on this cast.
        CountValue message = (CountValue) value;
        IntCodec.writeInt(message.count, out);
    }
}
