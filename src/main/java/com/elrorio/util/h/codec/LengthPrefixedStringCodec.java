/*
 * Frames strings by encoding them with a charset and writing the bytes through
 * LengthPrefixedBytesCodec. The prefix therefore counts encoded bytes rather than characters, and
 * it follows that codec's byte-order choices and length limit. Reading decodes the framed bytes
 * with the same charset.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.ByteConverter;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class LengthPrefixedStringCodec implements Codec<String> {

    private final ByteConverter byteOrder;
    private final Charset charset;

    public LengthPrefixedStringCodec(ByteConverter byteOrder, Charset charset) {
        this.byteOrder = byteOrder;
        this.charset = charset;
    }

    @Override
    public String read(InputStream src) throws IOException {
        return readString(byteOrder, charset, src);
    }

    @Override
    public void write(String data, OutputStream dst) throws IOException {
        writeString(data, byteOrder, charset, dst);
    }

    /**
     * The prefix counts bytes: in UTF-8, "héllo" is 6 bytes, so its prefix is 00 06. A reader must
     * use the same charset and byte order to decode it back.
     */
    public static String readString(ByteConverter byteOrder, Charset charset, InputStream src) throws IOException {
        byte[] data = LengthPrefixedBytesCodec.readBytes(byteOrder, src);
        return new String(data, charset);
    }

    public static String readString(Charset charset, InputStream src) throws IOException {
        byte[] data = LengthPrefixedBytesCodec.readBytes(src);
        return new String(data, charset);
    }

    public static void writeString(String str, ByteConverter byteOrder, Charset charset, OutputStream dst) throws IOException {
        // A string well under 65536 characters can still encode to more bytes than the prefix can
        // hold, since one character may take several bytes.
        byte[] data = str.getBytes(charset);
        LengthPrefixedBytesCodec.writeBytes(data, byteOrder, dst);
    }

    public static void writeString(String str, Charset charset, OutputStream dst) throws IOException {
        byte[] data = str.getBytes(charset);
        LengthPrefixedBytesCodec.writeBytes(data, dst);
    }

    public static String readStringReversed(Charset charset, InputStream src) throws IOException {
        byte[] data = LengthPrefixedBytesCodec.readBytesReversed(src);
        return new String(data, charset);
    }

    public static void writeStringReversed(String data, Charset charset, OutputStream dst) throws IOException {
        LengthPrefixedBytesCodec.writeBytesReversed(data.getBytes(charset), dst);
    }

}
