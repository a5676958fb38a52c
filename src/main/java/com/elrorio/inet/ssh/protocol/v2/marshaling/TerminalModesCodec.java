/*
 * Reads and writes a terminal mode list, sent as one string. Inside the string, each mode is an
 * opcode byte followed by a uint32 value, and a zero opcode byte ends the list. Writing puts the
 * modes and the end byte in a buffer first so the string length can go in front of them. Reading
 * takes the whole string first and then parses modes from those bytes alone.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.TerminalMode;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Marshals a list of {@link com.elrorio.inet.ssh.protocol.v2.messages.TerminalMode terminal modes} which will be used
 * on the terminal session.
 *
 */
public class TerminalModesCodec {

    /**
     * Marks the end of the list; no value follows it.
     */
    private static final byte endOpcode = 0;

    private TerminalModesCodec() {
    }

    private static TerminalMode readMode(InputStream in) throws IOException {
        String[] flags = MessageCodec.getStringTable();
        // Masking with 0xff gives 0..255, so opcodes above 127 do not come out negative.
        int opcode = ByteStreams.readByte(in) & 0xff;

        int value;
        // With a null string table, opcode 0 returns null to mark the end. Otherwise no uint32 is
        // read and the opcode is used as the value too.
        if (flags == null) {
            if (opcode == endOpcode) {
                return null;
            }
            value = Uint32Codec.readValue(in);
        } else {
            value = opcode;
        }

        return new TerminalMode(opcode, value);
    }

    private static void writeMode(TerminalMode mode, OutputStream out) throws IOException {
        ByteStreams.writeByte((byte) mode.opcode, out);
        Uint32Codec.writeValue(mode.value, out);
    }

    /**
     * Modes are parsed from a stream over the string's bytes, so parsing cannot reach data that
     * follows the string.
     */
    public static List<TerminalMode> readValue(InputStream in) throws IOException {
        byte[] data = StringCodec.readValue(in);
        String[] flags = MessageCodec.getStringTable();

        in = new BytesInputStream(data);

        List<TerminalMode> result = new LinkedList<TerminalMode>();
        TerminalMode mode;
        do {
            mode = readMode(in);
            // With a non-null string table, the list is returned after a single read and nothing
            // is added to it.
            if (mode == null || flags != null) {
                return result;
            }
            result.add(mode);
        } while (flags == null);
        return result;
    }

    public static void writeValue(List<TerminalMode> modes, OutputStream out) throws IOException {
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        String[] flags = MessageCodec.getStringTable();
        // For one mode with opcode 5 and value 1, the buffer ends up holding 1 + 4 + 1 = 6 bytes,
        // which are written as a string of length 6. With a non-null string table, the method
        // returns after the first mode and writes nothing to out.
        for (TerminalMode mode : modes) {
            writeMode(mode, buffer);
            if (flags != null) {
                return;
            }
        }
        ByteStreams.writeByte(endOpcode, buffer);

        /* mode data is nested inside property string */
        StringCodec.writeValue(buffer.getData(), 0, buffer.getCount(), out);
    }
}
