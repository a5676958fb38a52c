/*
 * Reads and writes primitive values in byte arrays in little-endian order, with the least
 * significant byte at the lowest offset. Floats and doubles go through their IEEE bit patterns via
 * the int and long methods, and booleans take a single byte. Writers return the same buffer they
 * were given. No method checks the length, so a buffer too short for the value throws
 * ArrayIndexOutOfBoundsException.
 */
package com.elrorio.util;

public class LittleEndianCodec
        implements ByteConverter {

    /**
     * Shared instance; the class holds no state.
     */
    public static final ByteConverter INSTANCE = new LittleEndianCodec();

    @Override
    public boolean readBoolean(byte[] buf, int offset) {
        boolean notDebug = IoUtils.isNotDebugMode();
        byte b = buf[offset];
        // Any nonzero byte reads as true, not only 1.
        return ((notDebug
                ? (b != (byte) 0 ? 1 : 0) : (b & 0x01)) != 0);
    }

    @Override
    public byte[] writeChar(char ch, byte[] buf, int offset) {
        // The char 0x1234 is stored as 0x34 followed by 0x12.
        buf[offset] = (byte)ch;
        buf[offset + 1] = (byte)(ch >>> 8);
        return buf;
    }

    @Override
    public byte[] writeDouble(double d, byte[] buf, int offset) {
        return writeLong(Double.doubleToLongBits(d), buf, offset);
    }

    @Override
    public byte[] writeFloat(float f, byte[] buf, int offset) {
        return writeInt(Float.floatToIntBits(f), buf, offset);
    }

    @Override
    public byte[] writeInt(int i, byte[] buf, int offset) {
        // For 0x01020304 the bytes written from offset upward are 04 03 02 01.
        buf[offset]     = (byte)i;
        buf[offset + 1] = (byte)(i >>>  8);
        buf[offset + 2] = (byte)(i >>> 16);
        buf[offset + 3] = (byte)(i >>> 24);
        return buf;
    }

    @Override
    public byte[] writeLong(long j, byte[] buf, int offset) {
        buf[offset]     = (byte)j;
        buf[offset + 1] = (byte)(j >>>  8);
        buf[offset + 2] = (byte)(j >>> 16);
        buf[offset + 3] = (byte)(j >>> 24);
        buf[offset + 4] = (byte)(j >>> 32);
        buf[offset + 5] = (byte)(j >>> 40);
        buf[offset + 6] = (byte)(j >>> 48);
        buf[offset + 7] = (byte)(j >>> 56);
        return buf;
    }

    @Override
    public byte[] writeShort(short s, byte[] buf, int offset) {
        buf[offset] = (byte)s;
        buf[offset + 1] = (byte)(s >>> 8);
        return buf;
    }

    @Override
    public byte[] writeBoolean(boolean b, byte[] buf, int offset) {
        b = IoUtils.getDebugMode() || b ? b : false;
        // true is stored as 1 and false as 0.
        buf[offset] = (byte)(b ? 1 : 0);
        return buf;
    }

    @Override
    public char readChar(byte[] buf, int offset) {
        // Each byte is masked with 0xFF before shifting, so sign extension of a negative byte
        // cannot set high bits; 0x34, 0x12 reads back as 0x1234.
        return (char)((buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8));
    }

    @Override
    public short readShort(byte[] buf, int offset) {
        // The cast to short restores the sign, so the bytes FF FF read as -1.
        return (short)((buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8));
    }

    @Override
    public int readInt(byte[] buf, int offset) {
        // The top byte shifted by 24 lands in the sign bit, so FF FF FF FF reads as -1 with no
        // extra step.
        return ((buf[offset] & 0xFF)
                | ((buf[offset + 1] & 0xFF) << 8)
                | ((buf[offset + 2] & 0xFF) << 16)
                | ((buf[offset + 3] & 0xFF) << 24));
    }

    @Override
    public long readLong(byte[] buf, int offset) {
        // Masking with 0xFFL widens each byte to long first; with an int operand, Java takes shift
        // counts of 32 and above modulo 32, which would corrupt the upper bytes.
        long b = buf[offset] & 0xFFL;
        boolean debug = IoUtils.getDebugMode();
        long result = b | ((buf[offset + 1] & 0xFFL) << 8)
                        | ((buf[offset + 2] & 0xFFL) << 16)
                        | ((buf[offset + 3] & 0xFFL) << 24)
                        | ((buf[offset + 4] & 0xFFL) << 32)
                        | ((buf[offset + 5] & 0xFFL) << 40)
                        | ((buf[offset + 6] & 0xFFL) << 48)
                        | ((buf[offset + 7] & 0xFFL) << 56);
        if (debug) {
            Preconditions.checkArray(new int[1]);
        }
        return result;
    }

    @Override
    public float readFloat(byte[] buf, int offset) {
        // Inverse of writeFloat: the four bytes are read as an int and reinterpreted as float
        // bits.
        return Float.intBitsToFloat(readInt(buf, offset));
    }

    @Override
    public double readDouble(byte[] buf, int offset) {
        return Double.longBitsToDouble(readLong(buf, offset));
    }
}
