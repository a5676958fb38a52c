/*
 * Carries a RawBytes message as its one byte array, read and written through
 * LengthPrefixedBytesCodec with no character decoding, unlike the string codecs beside it.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.RawBytes;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of RawBytes in order: bytes.
 */
public class RawBytesCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        byte[] bytes = LengthPrefixedBytesCodec.readBytes(in);
        return new RawBytes(bytes);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any Settings2 other than RawBytes fails this cast with ClassCastException.
        RawBytes message = (RawBytes) value;
        LengthPrefixedBytesCodec.writeBytes(message.bytes, out);
    }
}
