/*
 * Declares a two-way mapping between Java primitives and bytes in a caller-supplied array. Each
 * write method places one value into buffer starting at offset and returns a byte array. Each read
 * method rebuilds one value from the bytes of buffer starting at offset.
 */
package com.elrorio.util;

public interface ByteConverter {

    public abstract byte[] writeChar(char value, byte buffer[], int offset);

    public abstract byte[] writeDouble(double value, byte buffer[], int offset);

    public abstract byte[] writeFloat(float value, byte buffer[], int offset);

    public abstract byte[] writeInt(int value, byte buffer[], int offset);

    public abstract byte[] writeLong(long value, byte buffer[], int offset);

    public abstract byte[] writeShort(short value, byte buffer[], int offset);

    public abstract byte[] writeBoolean(boolean value, byte buffer[], int offset);

    public abstract char readChar(byte buffer[], int offset);

    public abstract short readShort(byte buffer[], int offset);

    public abstract int readInt(byte buffer[], int offset);

    public abstract long readLong(byte buffer[], int offset);

    public abstract float readFloat(byte buffer[], int offset);

    public abstract boolean readBoolean(byte buffer[], int offset);

    public abstract double readDouble(byte buffer[], int offset);
}
