/*
 * Encodes a signature as an SSH string whose contents are a US-ASCII identifier followed by a
 * type-specific body, and picks the body codec registered for that identifier. read unwraps the
 * outer string, takes the identifier from the inner bytes and passes the rest to the entry's
 * codec. write builds the inner bytes in a buffer first, so their length is known before the outer
 * string is written. Entries are added through the constructor or set.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SignatureCodec implements Codec<Signature> {

    private static final String[] STRINGS;

    /**
     * Keyed by identifier, so registering a second entry with the same identifier overwrites the
     * first.
     */
    private final Map<String, SignatureCodec$Entry> entries;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[2];
        char length = ',';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                int key = 30;
                if (k != 0) {
                    if (k != 1) {
                        if (k != 2) {
                            if (k != 3) {
                                if (k != 4) {
                                    key = k != 5 ? 117 : 106;
                                }
                            } else {
                                key = 75;
                            }
                        } else {
                            key = 88;
                        }
                    }
                } else {
                    key = 37;
                }
                chars[j] = (char) (ch ^ (0x4c ^ key));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 69) {
                STRINGS = decoded;
                break;
            }
            length = ""
                    .charAt(end);
            index = next;
        }
    }

    public SignatureCodec(SignatureCodec$Entry... entries) {
        // The map is created before set runs because set writes into it. Called with no entries,
        // the codec starts empty, and every read or write throws until set adds one.
        this.entries = new HashMap<String, SignatureCodec$Entry>();
        set(entries);
    }

    @Override
    public Signature read(InputStream inputStream) throws IOException {
        byte[] blob = StringCodec.readValue(inputStream);
        // The body codec then reads from a stream over the blob rather than from the outer stream.
        BytesInputStream is = new BytesInputStream(blob);

        String identifier = StringCodec.readUsAsciiValue(is);
        // An unknown identifier throws IOException here, before the body is touched.
        SignatureCodec$Entry entry = findEntry(identifier);

        return entry.codec.read(identifier, is);
    }

    @Override
    public void write(Signature signature, OutputStream outputStream) throws IOException {
        // Looked up first, so an unregistered identifier fails before any byte reaches
        // outputStream.
        SignatureCodec$Entry entry = findEntry(signature.identifier);
        ByteArrayBuffer data = new ByteArrayBuffer();
        StringCodec.writeUsAsciiValue(signature.identifier, data);
        entry.codec.write(signature, data);
        // Passes the count explicitly so that only the bytes written so far go out, not the whole
        // backing array.
        StringCodec.writeValue(data.getData(), 0, data.getCount(), outputStream);
    }

    private SignatureCodec$Entry findEntry(String identifier) throws IOException {
        SignatureCodec$Entry entry = entries.get(identifier);
        if (entry == null) {
            // The message is STRINGS[0] used as a format pattern with the unknown identifier
            // filled in.
            throw new IOException(String.format(STRINGS[0], identifier));
        } else {
            return entry;
        }
    }

    /**
     * Returns this so calls can be chained. A null element in entries throws when its identifier
     * is read.
     */
    public SignatureCodec set(SignatureCodec$Entry... entries) {
        for (SignatureCodec$Entry entry : entries) {
            this.entries.put(entry.identifier, entry);
        }
        return this;
    }

    @Override public String toString() {
        return STRINGS[1] + entries;
    }

}
