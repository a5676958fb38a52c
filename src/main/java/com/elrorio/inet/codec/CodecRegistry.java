/*
 * Frames one Endpoint per record: a status byte that must equal 4, an entry id byte, then the
 * payload written by that entry's codec. Because it reads and writes these frames itself, it can
 * be used wherever a single codec is expected. Two maps filled by register resolve the id on read
 * and the endpoint's exact runtime class on write. The debug flag in CodecDescriptor decides
 * whether a failed lookup throws or yields null.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.inet.registry.entry.Endpoint;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class CodecRegistry implements Codec<ArrayHolder> {

    private static final int OK_STATUS = 4;

    private static final String[] messages;

    /**
     * Keyed by CodecEntry.id; a later entry with the same id replaces the earlier one here without
     * affecting byClass.
     */
    private final Map<Integer, CodecEntry> byId = new HashMap<>();

    private final Map<Class, CodecEntry> byClass = new HashMap<>();

    // Decodes the message table
    static {
        String[] table = new String[3];
        char length = '\u001d';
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
                int slot = j % 7;
                chars[j] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 20 : 91 : 18 : 76 : 96 : 100 : 24) ^ 0x6c));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 78) {
                messages = table;
                break;
            }
            length = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    public CodecRegistry(CodecEntry... codecEntries) {
        register(codecEntries);
    }

    /**
     * Both maps are updated for each entry, so two entries sharing an id but with different types
     * leave only the second in byId and both in byClass.
     */
    public CodecRegistry register(CodecEntry... codecEntries) {
        for (CodecEntry codecEntry : codecEntries) {
            byId.put(codecEntry.id, codecEntry);
            byClass.put(codecEntry.type, codecEntry);
        }
        return this;
    }

    @Override
    public ArrayHolder read(InputStream in) throws IOException {
        int status = ByteStreams.readByte(in) & 0xFF;
        checkStatus(status);
        // Read as unsigned, so an entry whose id is 260 is written as byte 4 and looked up as 4.
        int entryId = ByteStreams.readByte(in) & 0xFF;
        return findById(entryId).codec.read(in);
    }

    @Override
    public void write(ArrayHolder target, OutputStream out) throws IOException {
        Endpoint endpoint = (Endpoint) target;
        ByteStreams.writeByte((byte) OK_STATUS, out);
        CodecEntry codecEntry = findByClass(endpoint);
        ByteStreams.writeByte((byte) codecEntry.id, out);
        codecEntry.codec.write(endpoint, out);

    }

    private void checkStatus(int status) throws IOException {
        if (status != OK_STATUS) {
            throw new IOException(messages[0] + status);
        }
    }

    private CodecEntry findById(int id) throws IOException {
        boolean notDebugMode = CodecDescriptor.isNotDebugMode();

        // With the flag off, the lookup result is returned even when null; with it on, an unknown
        // id raises IOException.
        CodecEntry codecEntry = byId.get(id);
        if (notDebugMode) {
            return codecEntry;
        } else if (codecEntry == null) {
            throw new IOException(messages[1] + id);
        } else {
            return codecEntry;
        }
    }

    private CodecEntry findByClass(Endpoint endpoint) {
        boolean notDebugMode = CodecDescriptor.isNotDebugMode();

        // Matches only the exact runtime class, so a subclass of a registered type finds no entry.
        CodecEntry codecEntry = byClass.get(endpoint.getClass());
        if (!notDebugMode && codecEntry == null) {
            throw new IllegalArgumentException(messages[2] + String.valueOf(endpoint.getClass()));
        }
        return codecEntry;

    }
}
