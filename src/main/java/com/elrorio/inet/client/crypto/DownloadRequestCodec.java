/*
 * Encodes a DownloadRequest body, with read mirroring write field for field. The rate travels as
 * the raw bit pattern of a double rather than as text or a rounded integer.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.DownloadRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a download request's fields in order: name, offset, rate (bits per
 * second), secure and binary.
 */
public class DownloadRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        long offset = LongCodec.readLong(in);
        // Double.longBitsToDouble exactly undoes doubleToLongBits, so a rate such as 1.5e6 bits
        // per second comes back with the same bits it was written with.
        Bandwidth rate = Bandwidth.bitsPerSecond(Double.longBitsToDouble(LongCodec.readLong(in)));
        boolean secure = BooleanCodec.readBoolean(in);
        boolean binary = BooleanCodec.readBoolean(in);
        return new DownloadRequest(name, offset, rate, secure, binary);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        DownloadRequest message = (DownloadRequest) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
        LongCodec.writeLong(message.offset, out);
        // Only the rate policy's bits-per-second value is written, and read rebuilds the rate from
        // it through Bandwidth.bitsPerSecond.
        LongCodec.writeLong(Double.doubleToLongBits(message.ratePolicy.bitsPerSecond()), out);
        BooleanCodec.writeBoolean(message.secure, out);
        BooleanCodec.writeBoolean(message.binary, out);
    }
}
