/*
 * Frames byte arrays as a two-byte unsigned length followed by the bytes, so a record that is read
 * back holds at most 65535 bytes. The length goes through ShortCodec in one of three orders: that
 * of a supplied ByteConverter, a fixed high-byte-first order, or low byte first for the Reversed
 * methods. A record must be read with the same order it was written in. The instance methods bind
 * one ByteConverter.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.ByteConverter;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LengthPrefixedBytesCodec implements Codec<byte[]> {

    /**
     * Messages handed to the length checks: index 0 is used on the ByteConverter write path and
     * index 1 on the fixed-order paths.
     */
    private static final String[] messages;
    private final ByteConverter byteOrder;

    static {

        String[] decoded = new String[2];
        char length = '\u0010';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] tmp = "".substring(start, end).toCharArray();
            for (int i = 0, len = tmp.length; i < len; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 8;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 82;
                        break;
                    case 4:
                        key = 10;
                        break;
                    case 5:
                        key = 56;
                        break;
                    default:
                        key = 103;
                        break;
                }
                tmp[i] = (char) (tmp[i] ^ (key ^ 0x47));
            }
            decoded[count++] = new String(tmp).intern();
            if (end >= 33) {
                messages = decoded;
                break;
            }
            // the next segment's length is stored in the character after the current segment
            length = "".charAt(end);
        }
    }

    public LengthPrefixedBytesCodec(ByteConverter byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public byte[] read(InputStream src) throws IOException {
        return readBytes(byteOrder, src);
    }

    @Override
    public void write(byte[] data, OutputStream dst) throws IOException {
        writeBytes(data, byteOrder, dst);
    }

    public static void writeBytes(byte[] data, int offset, int count, ByteConverter byteOrder, OutputStream dst) throws IOException {
        // The count is checked against 65536 before the cast, because (short) keeps only the low
        // 16 bits. For example, 300 becomes 0x012C and is written as 01 2C in big-endian order.
        Preconditions.checkMaxLength(count, 65536L, messages[0]);
        ShortCodec.writeShort((short) count, byteOrder, dst);
        dst.write(data, offset, count);
    }

    public static void writeBytes(byte[] data, int offset, int count, OutputStream dst) throws IOException {
        Preconditions.checkMaxLength(count, 65536L, messages[1]);
        // Uses the fixed high-byte-first prefix, which matches readBytes(InputStream).
        ShortCodec.writeShort((short) count, dst);
        dst.write(data, offset, count);
    }

    public static void writeBytes(byte[] data, ByteConverter byteOrder, OutputStream dst) throws IOException {
        writeBytes(data, 0, data.length, byteOrder, dst);
    }

    public static void writeBytes(byte[] data, OutputStream dst) throws IOException {
        writeBytes(data, 0, data.length, dst);
    }

    public static byte[] readBytes(ByteConverter byteOrder, InputStream src) throws IOException {
        short count = ShortCodec.readShort(byteOrder, src);
        // Masking turns the signed short into 0..65535: a prefix of FF FF reads as -1 and becomes
        // 65535, whereas an unmasked negative size would make the array allocation throw. A zero
        // prefix gives an empty array.
        byte[] data = new byte[count & 0xffff];
        return IoUtils.readFully(data, src);
    }

    public static byte[] readBytes(InputStream src) throws IOException {
        short count = ShortCodec.readShort(src);
        // Applies the same masking as above, with the prefix read high byte first.
        byte[] data = new byte[count & 0xffff];
        return IoUtils.readFully(data, src);
    }

    public static void writeBytesReversed(byte[] data, int offset, int count, OutputStream dst) throws IOException {
        Preconditions.checkMaxLength(count, 65536L, messages[1]);
        // Writes the low byte first, so 300 goes out as 2C 01; readBytesReversed reads it back.
        ShortCodec.writeShortReversed((short) count, dst);
        dst.write(data, offset, count);
    }

    public static void writeBytesReversed(byte[] data, OutputStream dst) throws IOException {
        writeBytesReversed(data, 0, data.length, dst);
    }

    public static byte[] readBytesReversed(InputStream src) throws IOException {
        short count = ShortCodec.readShortReversed(src);
        byte[] data = new byte[count & 0xffff];
        return IoUtils.readFully(data, src);
    }
}
