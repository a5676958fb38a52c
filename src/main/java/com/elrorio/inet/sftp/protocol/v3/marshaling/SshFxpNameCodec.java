/*
 * Marshals a name-listing reply: a 32-bit request id, then a 32-bit entry count, then for each
 * entry a filename, a long name and an attributes block. readEntries checks the count before it
 * loops, and writeEntries derives the count from the array length so the two directions agree.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.NameEntry;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpName;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SshFxpNameCodec implements Codec<Message> {

    /**
     * The count is entries.length, written ahead of the entries so the reader knows how many
     * three-field groups follow; an empty array writes a count of 0 and nothing else.
     */
    private void writeEntries(NameEntry[] entries, OutputStream output) throws IOException {
        Uint32Codec.writeValue(entries.length, output);
        for(NameEntry entry : entries) {
            StringCodec.writeUtf8Value(entry.filename, output);
            StringCodec.writeUtf8Value(entry.longName, output);
            FileAttributesCodec.writeValue(entry.attributes, output);
        }
    }

    private NameEntry[] readEntries(InputStream input) throws IOException {
        // The count is an unsigned 32-bit value held in a signed int, so counts of 2^31 or more
        // come back negative.
        final int n = Uint32Codec.readValue(input);
        if(n < 0) {
            // Masking with 0xFFFFFFFFL shows the count as unsigned: a wire count of 0x80000000
            // reads as -2147483648 but appears as 2147483648 in the message.
            throw new IOException("Invalid name entry count: " + (n & 0xFFFFFFFFL));
        }
        // The list grows one entry at a time instead of reserving n slots, so a large count with a
        // short stream fails on a read rather than on an upfront allocation.
        List<NameEntry> entries = new ArrayList<NameEntry>();
        for(int i = 0; i < n; i++) {
            try {
                String filename = StringCodec.readUtf8Value(input);
                String longName = StringCodec.readUtf8Value(input);
                FileAttributes attributes = FileAttributesCodec.readValue(input);
                entries.add(new NameEntry(filename, longName, attributes));
            } catch(IOException ex) {
                // passIOException returns the same exception, so a truncated entry aborts the read
                // with its original cause.
                throw passIOException(ex);
            }
        }
        // A count of 0 yields an empty array.
        return entries.toArray(new NameEntry[entries.size()]);
    }

    private static IOException passIOException(final IOException ex) {
        return ex;
    }

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        NameEntry[] entries = readEntries(input);
        return new SshFxpName(id, entries);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpName name = (SshFxpName)msg;
        Uint32Codec.writeValue(name.id, output);
        writeEntries(name.entries, output);
    }

}
