/*
 * Encodes a FileEntry as its name, type ordinal, readable, writable, modification time and size,
 * and reads them back in the same order. Unlike the message codecs, it is typed to FileEntry
 * itself, which lets EntryReplyCodec embed it inside a message body.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.EntryType;
import com.elrorio.inet.client.message.FileEntry;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.h.codec.LongCodec;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a file entry's fields in order: name, type (by its ordinal), readable,
 * writable, offset and length.
 */
public class FileEntryCodec implements Codec<FileEntry> {
    @Override
    public FileEntry read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        int type = IntCodec.readInt(in);
        // The type ordinal is checked before the remaining fields are read, so a bad value fails
        // at once with IOException; with three EntryType constants, for example, 7 is rejected.
        if (type < 0 || type >= EntryType.values().length) {
            throw new IOException(String.valueOf(type));
        }
        boolean readable = BooleanCodec.readBoolean(in);
        boolean writable = BooleanCodec.readBoolean(in);
        long modificationTime = LongCodec.readLong(in);
        long size = LongCodec.readLong(in);
        return new FileEntry(name, EntryType.values()[type], readable, writable, modificationTime, size);
    }

    @Override
    public void write(FileEntry entry, OutputStream out) throws IOException {
        LengthPrefixedStringCodec.writeString(entry.name, StandardCharsets.UTF_8, out);
        // The entry type is stored by ordinal, so the order of the EntryType constants is part of
        // the format.
        IntCodec.writeInt(entry.type.ordinal(), out);
        BooleanCodec.writeBoolean(entry.readable, out);
        BooleanCodec.writeBoolean(entry.writable, out);
        LongCodec.writeLong(entry.modificationTime, out);
        LongCodec.writeLong(entry.size, out);
    }
}
