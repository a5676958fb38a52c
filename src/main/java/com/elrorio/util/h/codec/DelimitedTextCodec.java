/*
 * Reads and writes byte records that end in a delimiter, either as raw bytes or as charset-encoded
 * strings, and also reads and writes CR/LF-terminated lines. Readers take one byte at a time from
 * the stream and stop at the delimiter or at end of stream, so bytes after the record stay unread.
 * readLine alone looks one byte past a CR, and it resets the stream if that byte isn't LF. Writers
 * emit the payload and then the delimiter, which readDelimitedString reads back when given the
 * same delimiter and charset. The instance methods bind one delimiter and charset to the static
 * helpers.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class DelimitedTextCodec implements Codec<String> {

    /**
     * Text of the IOException that readLine throws when the stream cannot mark; it is built once
     * when the class loads.
     */
    private static final String markUnsupportedMessage;
    private final byte[] delimiter;
    private final Charset charset;

    static {

        char[] chars = "".toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 63;
                    break;
                case 4:
                    key = 89;
                    break;
                case 5:
                    key = 20;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ 0x2c));
        }
        markUnsupportedMessage = new String(chars).intern();
    }

    public DelimitedTextCodec(byte[] delimiter, Charset charset) {
        Preconditions.checkNotNull(delimiter);
        this.delimiter = delimiter;
        Preconditions.checkNotNull(charset);
        this.charset = charset;
    }

    @Override
    public String read(InputStream src) throws IOException {
        return readDelimitedString(delimiter, charset, src);
    }

    @Override
    public void write(String data, OutputStream dst) throws IOException {
        writeDelimitedString(data, delimiter, charset, dst);
    }

    /**
     * Fills dest from offset until the delimiter completes, destSize bytes are stored, or the
     * stream ends. It returns the payload length without the delimiter, or -1 if the very first
     * read hit end of stream. With delimiter "\r\n", input "ab\r\ncd" and a large enough dest, it
     * stores four bytes, matches at size 4 and returns 2, leaving "cd" unread.
     */
    public static int readDelimited(byte[] dest, int offset, int destSize, byte[] delimiter, InputStream src) throws IOException {

        boolean anyRead = false;
        boolean delimited = false;
        int size = 0;
        int readByte;

        int currentOffset = offset;
        while (true) {
            readByte = src.read();
            if (isEndOfStream(readByte)) {
                break;
            }
            dest[currentOffset++] = (byte) readByte;
            size++;
            anyRead = true;

            // The delimiter is tested before the size limit, so a delimiter that ends exactly at
            // destSize is still stripped; offset + size is the index just past the last stored
            // byte.
            if (matchesDelimiter(dest, size, (size + offset), delimiter)) {
                delimited = true;
                break;
            }

            // A full buffer stops the read without a delimiter, and any delimiter bytes already
            // stored are counted as payload.
            if (size >= destSize) {
                break;
            }
        }

        if (delimited) {
            size -= delimiter.length;
        }

        // -1 means the stream ended before any byte was read
        if (!anyRead) {
            size = -1;
        }

        return size;
    }

    public static int readDelimited(byte[] dest, byte[] delimiter, InputStream src) throws IOException {
        return readDelimited(dest, 0, dest.length, delimiter, src);
    }

    /**
     * Returns one line ended by LF, CR or CR LF, without its break. A final line with no break is
     * returned as is, an empty line gives "", and null comes back only at end of stream with
     * nothing read.
     */
    public static String readLine(Charset charset, InputStream src) throws IOException {

        // Mark support is checked up front because consumeLineEnd may need to push back the byte
        // that follows a CR.
        if (!src.markSupported()) {
            throw new IOException(markUnsupportedMessage);
        }

        ByteArrayBuffer stream = new ByteArrayBuffer();
        boolean isEofReached;
        int readByte;

        while (true) {
            readByte = src.read();
            if (isEndOfStream(readByte)) {
                break;
            }

            stream.write(readByte);
            if (endsWithLineBreak(stream)) {
                consumeLineEnd(stream, src);
                break;
            }
        }

        // Unless the loop hit end of stream, readByte still holds the break byte, so only a
        // terminated line has its last byte trimmed.
        isEofReached = isEndOfStream(readByte);
        if (!isEofReached) {
            // drop the trailing line break character
            stream.setLength(stream.getCount() - 1);
        }

        if (isEofReached && stream.isEmpty()) {
            return null;
        }

        return new String(stream.getData(), 0, stream.getCount(), charset);
    }

    /**
     * Uses the same framing as readLine but for any delimiter and with no look-ahead. At end of
     * stream the bytes collected so far are returned unstripped, or null if there are none.
     */
    public static String readDelimitedString(byte[] delimiter, Charset charset, InputStream commandStream) throws IOException {

        boolean isEofReached;
        int readByte;
        ByteArrayBuffer stream = new ByteArrayBuffer();
        do {
            readByte = commandStream.read();
            if (isEndOfStream(readByte)) {
                break;
            }
            stream.write(readByte);
        } while (!endsWithDelimiter(stream, delimiter));

        isEofReached = isEndOfStream(readByte);
        if (!isEofReached) {
            stream.setLength(stream.getCount() - delimiter.length);
        }

        if (isEofReached && stream.isEmpty()) {
            return null;
        }

        return new String(stream.getData(), 0, stream.getCount(), charset);
    }

    /**
     * For CR LF this also consumes the LF, so the pair counts as one break; after a lone LF it
     * returns at once.
     */
    private static void consumeLineEnd(ByteArrayBuffer stream, InputStream src) throws IOException {

        int lastByte = stream.getData()[stream.getCount() - 1];
        if (lastByte != '\r') {
            return;
        }

        // a CR may be followed by an LF; any other byte is pushed back
        src.mark(1);
        int nextByte = src.read();
        if (isEndOfStream(nextByte)) {
            return;
        }

        if (nextByte != '\n') {
            src.reset();
        }
    }

    public static void writeDelimitedString(String str, byte[] delimiter, Charset charset, OutputStream dst) throws IOException {
        byte[] data = str.getBytes(charset);
        writeDelimited(data, delimiter, dst);
    }

    /**
     * Ends the line with a single LF, which readLine reads back as one break.
     */
    public static void writeLine(String str, Charset charset, OutputStream dst) throws IOException {
        writeDelimitedString(str, new byte[]{'\n'}, charset, dst);
    }

    public static void writeDelimited(byte[] data, int offset, int length, byte[] delimiter, OutputStream dst) throws IOException {
        dst.write(data, offset, length);
        dst.write(delimiter);
    }

    public static void writeDelimited(byte[] data, byte[] delimiter, OutputStream dst) throws IOException {
        writeDelimited(data, 0, data.length, delimiter, dst);
    }

    private static boolean isEndOfStream(int data) {
        return data == -1;
    }

    /**
     * Indexing count - 1 relies on this being called right after a write, so the buffer holds at
     * least one byte.
     */
    private static boolean endsWithLineBreak(ByteArrayBuffer stream) {
        byte[] data = stream.getData();
        byte lastByte = data[stream.getCount() - 1];
        if (lastByte == '\r') {
            return true;
        }
        return lastByte == '\n';
    }

    private static boolean endsWithDelimiter(ByteArrayBuffer stream, byte[] delimiter) {

        if (stream.getCount() < delimiter.length) {
            return false;
        }
        return ArrayUtils.endsWithAt(stream.getData(), delimiter, stream.getCount());
    }

    private static boolean matchesDelimiter(byte[] src, int size, int offset, byte[] delimiter) {

        if (size < delimiter.length) {
            return false;
        }
        return ArrayUtils.endsWithAt(src, delimiter, offset);
    }

}
