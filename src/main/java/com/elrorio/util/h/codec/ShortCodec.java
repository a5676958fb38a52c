/*
 * Reads and writes a short as exactly two bytes, either ordered by a ByteConverter or in a fixed
 * order: high byte first in the plain static methods and low byte first in the Reversed ones.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.ByteConverter;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShortCodec implements Codec<Short> {

    private final ByteConverter byteOrder;

    public ShortCodec(ByteConverter byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public Short read(InputStream src) throws IOException {
        return readShort(byteOrder, src);
    }

    @Override
    public void write(Short data, OutputStream dst) throws IOException {
        writeShort(data, byteOrder, dst);
    }

    public static short readShort(ByteConverter byteOrder, InputStream src) throws IOException {
        byte[] data = IoUtils.readFully(new byte[2], src);
        return byteOrder.readShort(data, 0);
    }

    public static short readShort(InputStream src) throws IOException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte: 12
        // 34 reads as 0x1234.
        return (short) ((IoUtils.readUnsignedByte(src) << 8) | IoUtils.readUnsignedByte(src));
    }

    public static void writeShort(short s, ByteConverter byteOrder, OutputStream dst) throws IOException {
        byte[] data = byteOrder.writeShort(s, new byte[2], 0);
        dst.write(data);
    }

    public static void writeShort(short s, OutputStream dst) throws IOException {
        // write keeps only the low 8 bits of its int argument, so s >>> 8 yields the high byte
        // even for negative s; for example, -1 is written as FF FF.
        dst.write(s >>> 8);
        dst.write(s);
    }

    public static short readShortReversed(InputStream src) throws IOException {
        return (short) (IoUtils.readUnsignedByte(src) | (IoUtils.readUnsignedByte(src) << 8));
    }

    public static void writeShortReversed(short s, OutputStream dst) throws IOException {
        dst.write(s);
        dst.write(s >>> 8);
    }

}
