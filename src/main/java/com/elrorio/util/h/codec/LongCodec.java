/*
 * Reads and writes a long as exactly 8 bytes, ordered by a ByteConverter: the supplied one,
 * BigEndianCodec by default, or LittleEndianCodec for the Reversed pair. The boxed instance
 * methods bind one converter. write unboxes its argument, so a null Long throws
 * NullPointerException.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.ByteConverter;
import com.elrorio.util.IoUtils;
import com.elrorio.util.LittleEndianCodec;
import com.elrorio.util.BigEndianCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LongCodec implements Codec<Long> {

    private final ByteConverter byteOrder;

    public LongCodec(ByteConverter byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public Long read(InputStream src) throws IOException {
        return readLong(byteOrder, src);
    }

    @Override
    public void write(Long data, OutputStream dst) throws IOException {
        writeLong(data, byteOrder, dst);
    }

    public static long readLong(ByteConverter byteOrder, InputStream src) throws IOException {
        // Reads the 8 bytes into a fresh array and lets the converter assemble them. For example,
        // 00 00 00 00 00 00 01 00 is 256 in big-endian order but 1 << 48 in little-endian order.
        byte[] data = IoUtils.readFully(new byte[8], src);
        return byteOrder.readLong(data, 0);
    }

    public static long readLong(InputStream src) throws IOException {
        return readLong(BigEndianCodec.instance, src);
    }

    public static void writeLong(long l, ByteConverter byteOrder, OutputStream dst) throws IOException {
        byte[] data = byteOrder.writeLong(l, new byte[8], 0);
        dst.write(data);
    }

    public static void writeLong(long l, OutputStream dst) throws IOException {
        writeLong(l, BigEndianCodec.instance, dst);
    }

    public static long readLongReversed(InputStream src) throws IOException {
        return readLong(LittleEndianCodec.INSTANCE, src);
    }

    public static void writeLongReversed(long data, OutputStream dst) throws IOException {
        writeLong(data, LittleEndianCodec.INSTANCE, dst);
    }
}
