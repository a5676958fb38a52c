package com.elrorio.util.h.codec;


import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads lines ended by CR LF or LF, up to a maximum length, without reading past the line: a
 * line ended by CR leaves its LF to consumeLF() or to the next line.
 */
public class CommonLineReader {
    private final InputStream input;
    private final int maxLineLength;
    private boolean endedByCarriageReturn;

    public CommonLineReader(InputStream input, int maxLineLength) {
        this.input = input;
        this.maxLineLength = maxLineLength;
    }

    // the next line without its line end
    public static byte[] readLine(CommonLineReader reader) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        reader.consumeLF();
        while (true) {
            int value = reader.input.read();
            if (value < 0) {
                throw new EOFException();
            }
            if (value == '\r') {
                reader.endedByCarriageReturn = true;
                return line.toByteArray();
            }
            if (value == '\n') {
                return line.toByteArray();
            }
            if (line.size() >= reader.maxLineLength) {
                throw new IOException(String.valueOf(reader.maxLineLength));
            }
            line.write(value);
        }
    }

    public void consumeLF() throws IOException {
        if (endedByCarriageReturn) {
            endedByCarriageReturn = false;
            if (input.read() != '\n') {
                throw new IOException();
            }
        }
    }
}
