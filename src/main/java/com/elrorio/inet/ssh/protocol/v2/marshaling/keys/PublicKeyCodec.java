/*
 * Reads and writes public keys in SSH form: a US-ASCII identifier string followed by a
 * key-specific body handled by the matching entry's codec. Entries live in a per-instance map
 * keyed by identifier. read looks up the identifier it has just read from the stream, while write
 * derives the identifier from the key through KeyType and writes the registered entry's identifier
 * before its body.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Codec for public keys.
 */
public class PublicKeyCodec implements Codec<PublicKey> {

    /**
     * String table built at class initialization: entry 1 formats the unknown-key-type message,
     * and entry 0 prefixes toString.
     */
    private static final String[] messages;

    /**
     * Per-instance map, so different PublicKeyCodec objects can register different key types.
     */
    private final Map<String, PublicKeyCodec$Entry> entries = new HashMap<String, PublicKeyCodec$Entry>();

    // Decodes the string table.
    static {
        String[] table = new String[2];
        char count = '\u0018';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = count + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                chars[pos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 33 : 78 : 10 : 82 : 60 : 95 : 102) ^ 0x6c));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 69) {
                messages = table;
                break;
            }
            count = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    public PublicKeyCodec(PublicKeyCodec$Entry... entries) {
        set(entries);
    }

    /**
     * With the shared names unset, an identifier without an entry raises an IOException naming it;
     * otherwise the lookup result is returned as is.
     */
    private PublicKeyCodec$Entry findEntry(String keyType) throws IOException {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        PublicKeyCodec$Entry entry = entries.get(keyType);
        if (sharedNames == null && entry == null) {
            throw new IOException(String.format(messages[1], keyType));
        }
        return entry;
    }

    private PublicKeyCodec$Entry findEntryFor(java.security.PublicKey key) throws IOException {
        String identifier = KeyType.identifierFor(key);
        return findEntry(identifier);
    }

    @Override
    public java.security.PublicKey read(InputStream stream) throws IOException {
        // The identifier must be consumed first because it is the prefix that selects which codec
        // parses the rest of the stream.
        String identifier = StringCodec.readUsAsciiValue(stream);
        PublicKeyCodec$Entry entry = findEntry(identifier);
        return entry.codec.read(stream);
    }

    /**
     * Each entry is stored under its identifier, so a duplicate replaces the earlier one; for
     * example, set(a).set(b) with equal identifiers keeps b. Returning this allows such chaining.
     */
    public PublicKeyCodec set(PublicKeyCodec$Entry... entries) {
        for (PublicKeyCodec$Entry entry : entries) {
            this.entries.put(entry.identifier, entry);
        }
        return this;
    }

    @Override
    public void write(java.security.PublicKey key, OutputStream stream) throws IOException {
        PublicKeyCodec$Entry keyAlgorithmHolder = findEntryFor(key);
        // The map is keyed by entry identifier, so this writes the same identifier that KeyType
        // derived from the key.
        StringCodec.writeUsAsciiValue(keyAlgorithmHolder.identifier, stream);
        keyAlgorithmHolder.codec.write(key, stream);
    }

    @Override
    public String toString() {
        return messages[0] + entries + "";
    }
}
