/*
 * Encodes a KindedValue as its count followed by the ordinal of its ConnectionState, both as ints,
 * and reads them in that order.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ConnectionState;
import com.elrorio.inet.client.message.KindedValue;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a count and a connection state (by its ordinal).
 */
public class KindedValueCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        int count = IntCodec.readInt(in);
        int kind = IntCodec.readInt(in);
        // The kind is checked against ConnectionState's range only after the count is read, so a
        // bad kind still consumes both ints before IOException is thrown.
        if (kind < 0 || kind >= ConnectionState.values().length) {
            throw new IOException(String.valueOf(kind));
        }
        return new KindedValue(count, ConnectionState.values()[kind]);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        KindedValue message = (KindedValue) value;
        IntCodec.writeInt(message.count, out);
        IntCodec.writeInt(message.kind.ordinal(), out);
    }
}
