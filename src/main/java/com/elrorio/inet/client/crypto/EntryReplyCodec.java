/*
 * An entry reply body is exactly one file entry, so both directions hand the stream to a
 * FileEntryCodec with nothing before or after it.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.EntryReply;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the entry of an entry reply.
 */
public class EntryReplyCodec implements Codec<Settings2> {
    /**
     * One instance is kept per codec and reused for every call.
     */
    private final FileEntryCodec entryCodec = new FileEntryCodec();

    @Override
    public Settings2 read(InputStream in) throws IOException {
        return new EntryReply(entryCodec.read(in));
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        entryCodec.write(((EntryReply) value).entry, out);
    }
}
