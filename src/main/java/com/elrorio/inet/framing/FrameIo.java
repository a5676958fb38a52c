/*
 * Reads and writes a framing in which each frame is a header line holding the data length in
 * hexadecimal and optional ';'-separated header strings, then CRLF, the data bytes and another
 * CRLF. A frame of length zero has no data section and ends the sequence. readFrame returns null
 * for it, or when no header can be read, and leaves any trailer headers that follow for the caller
 * to read. Header lines go through readHeader and writeHeader, data through readData and
 * skipLineEnding.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.IoUtils;
import com.elrorio.util.ProviderValidator;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FrameIo {
    
    /**
     * Lengths are hex on the wire, so 8192 bytes is written as 2000 and 26 as 1a.
     */
    private static final int  radix = 16;
    
    private static final byte crlf[] = new byte[] { '\r', '\n' };
    
    /**
     * Caps the read buffer, so a large declared length does not allocate that much memory up
     * front.
     */
    private static final int  readSize = 8192;

    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    private FrameIo() { }

    // -------------------------------------------------------------------------
    //  Read
    // -------------------------------------------------------------------------
    
    public static Frame readFrame(InputStream source) throws IOException {
        FrameHeader header = readHeader(source);
        // a zero-length frame ends the frames; the trailer headers follow it
        if (header == null || header.length == 0) {
            return null;
        } else {
            byte[] data = readData(source, header.length);
            
            // Consumes the CRLF that writeFrame puts after the data; without it, the next
            // readHeader would start at that line ending instead of at the next header line.
            skipLineEnding(source);
            
            return new Frame(data, 0, data.length, header.headers);
        }
    }
    
    // -------------------------------------------------------------------------
    //  Write
    // -------------------------------------------------------------------------
    
    public static void writeFrame(Frame frame, OutputStream destination) throws IOException {
        writeHeader(frame, destination);
        // a zero-length frame ends after its header line
        if (frame.length <= 0) {
            return;
        }
        destination.write(frame.data, frame.offset, frame.length);
        destination.write(crlf);
    }
    
    // -------------------------------------------------------------------------
    //  Header
    // -------------------------------------------------------------------------
    
    private static FrameHeader readHeader(InputStream source) throws IOException {
        // A null result is passed up as null, which readFrame reports as the end of the frames.
        byte[]   header = IoUtils.readBytesUntil(source, crlf, false);
        if (header == null) {
            return null;
        }
        
        String   headerText = new String(header, StandardCharsets.US_ASCII);
        String[] tokens = ProviderValidator.split(headerText, ";", false);
        tokens = ProviderValidator.trimAll(tokens);
        
        // The first token is parsed as hex, so 1a gives 26; a token that is not hex makes parseInt
        // throw NumberFormatException.
        int    length = Integer.parseInt(tokens[0], radix);
        // parseInt accepts a leading minus sign, so -1 would otherwise pass as a length.
        if (length < 0) {
            throw new IOException("Invalid frame length: " + tokens[0]);
        }
        // Every token after the length becomes a frame header; a line without such tokens gets an
        // empty array rather than null.
        String[] headers = tokens.length > 1 ? ArrayUtils.copyInto(tokens, 1, new String[tokens.length - 1]) : new String[0];
        
        return new FrameHeader(length,  headers);
    }
    
    private static void writeHeader(Frame frame, OutputStream destination) throws IOException {
        // For length 26 and headers [x=1], this writes 1a;x=1 and then CRLF, the form that
        // readHeader parses.
        StringBuilder buffer = new StringBuilder(Integer.toString(frame.length, radix));
        for (String header : frame.headers) {
            buffer.append(';').append(header);
        }
        destination.write(buffer.toString().getBytes(StandardCharsets.US_ASCII));
        destination.write(crlf);
    }
    
    // reads the frame data in pieces, so memory grows only with the bytes actually received
    private static byte[] readData(InputStream source, int length) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, readSize));
        byte[] piece = new byte[Math.min(length, readSize)];
        int remaining = length;
        while (remaining > 0) {
            // A read may return fewer bytes than asked for, so the loop continues until length
            // bytes have arrived; end of stream before that throws EOFException.
            int count = source.read(piece, 0, Math.min(remaining, piece.length));
            if (count < 0) {
                throw new EOFException();
            }
            data.write(piece, 0, count);
            remaining -= count;
        }
        return data.toByteArray();
    }
    
    // skips the line ending that follows the frame data
    private static void skipLineEnding(InputStream source) throws IOException {
        for (int ix = 0; ix < crlf.length; ix++) {
            // Both bytes are read and discarded without being compared to CR and LF.
            IoUtils.readUnsignedByte(source);
        }
    }

}
