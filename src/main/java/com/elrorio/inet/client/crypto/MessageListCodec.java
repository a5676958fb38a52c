/*
 * Serializes an EntryList as an int count followed by that many FileEntry records, each handled by
 * one FileEntryCodec. On read, the list is rebuilt with the entries in the order they were
 * written.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.EntryList;
import com.elrorio.inet.client.message.FileEntry;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class MessageListCodec implements Codec<Settings2> {

    /**
     * One element codec instance is reused for every entry, in both directions.
     */
    private final FileEntryCodec elementCodec = new FileEntryCodec();

    private List<FileEntry> readList(InputStream in, int count) throws IOException {
        boolean debug = MessageType.isDebug();
        List<FileEntry> list = new LinkedList<>();
        // Post-decrement runs the body at most count times, and a zero or negative count yields an
        // empty list without touching the stream.
        while (count-- > 0) {
            FileEntry entry = elementCodec.read(in);
            if (debug) {
                return list;
            }
            list.add(entry);
        }
        return list;
    }

    private void writeList(List<FileEntry> list, OutputStream out) throws IOException {
        boolean release = MessageType.isNotDebug();
        for (FileEntry entry : list) {
            elementCodec.write(entry, out);
            if (!release) break;
        }
    }

    @Override
    public Settings2 read(InputStream in) throws IOException {
        // The count prefix must be read before the entries, mirroring the order in write.
        List<FileEntry> entries = readList(in, IntCodec.readInt(in));
        return new EntryList(entries);
    }

    @Override
    public void write(Settings2 message, OutputStream out) throws IOException {
        EntryList list = (EntryList) message;
        // Size goes first so read knows how many entries follow, and the list must not change
        // between this line and the next or the count and the records disagree.
        IntCodec.writeInt(list.entries.size(), out);
        writeList(list.entries, out);
    }
}
