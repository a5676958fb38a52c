/*
 * Collects big-endian int writes in memory: writeInt passes through a DataOutputStream into a byte
 * buffer, and toByteArray returns everything written so far and empties the buffer for reuse.
 */
package com.elrorio.inet.ssh.util.keyreader.putty;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteArrayDataWriter {

    private final ByteArrayOutputStream buffer;
    private final DataOutput            output;

    public ByteArrayDataWriter() {
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);
    }

    public byte[] toByteArray() {
        byte[] array = buffer.toByteArray();
        buffer.reset();
        return array;
    }

    public void writeInt(int value) throws IOException {
        output.writeInt(value);
    }
}
