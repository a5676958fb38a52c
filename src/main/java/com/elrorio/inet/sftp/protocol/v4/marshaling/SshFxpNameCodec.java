/*
 * Reads and writes a name reply: a uint32 request id, a uint32 entry count, then entries made of a
 * UTF-8 filename and an attributes block. read builds the SshFxpName from the id and readEntries,
 * and write mirrors it through writeEntries. Both helpers consult FileAttributesCodec.getMarker()
 * inside their loops.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v4.messages.NameEntry;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpName;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SshFxpNameCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        return new SshFxpName(Uint32Codec.readValue(in), readEntries(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpName msg = (SshFxpName) message;
        Uint32Codec.writeValue(msg.id, out);
        writeEntries(msg.entries, out);
    }

    private void writeEntries(NameEntry[] entries, OutputStream out) throws IOException {
        // A null entries array throws NullPointerException here, before anything is written.
        Uint32Codec.writeValue(entries.length, out);
        final String marker = FileAttributesCodec.getMarker();
        for (NameEntry nameEntry : entries) {
            StringCodec.writeUtf8Value(nameEntry.filename, out);
            FileAttributesCodec.writeValue(nameEntry.attributes, out);
            // a non-null marker stops the loop after the first entry
            if (marker != null) {
                break;
            }
        }
    }

    private NameEntry[] readEntries(InputStream in) throws IOException {
        // Uint32Codec yields an int, so wire counts above 2^31-1 arrive as negative values and are
        // rejected below.
        final int count = Uint32Codec.readValue(in);
        if (count < 0) {
            // Masking with 0xFFFFFFFFL reports the unsigned wire value: a count of 0x80000000
            // arrives as -2147483648 and is shown as 2147483648.
            throw new IOException("Invalid entry count: " + (count & 0xFFFFFFFFL));
        }
        final String marker = FileAttributesCodec.getMarker();
        // The list grows as entries are read instead of being presized from count, so a large
        // count does not allocate memory before any entry arrives.
        final List<NameEntry> entries = new ArrayList<NameEntry>();
        for (int i = 0; i < count; i++) {
            // The filename is read before the attributes in each entry, matching the order in
            // writeEntries.
            final String filename = StringCodec.readUtf8Value(in);
            final FileAttributes attributes = FileAttributesCodec.readValue(in);
            // a non-null marker stops the loop before any entry is stored
            if (marker != null) {
                break;
            }
            entries.add(new NameEntry(filename, attributes));
        }
        // The returned array length is the number of entries stored, which can be less than count.
        return entries.toArray(new NameEntry[entries.size()]);
    }
}
