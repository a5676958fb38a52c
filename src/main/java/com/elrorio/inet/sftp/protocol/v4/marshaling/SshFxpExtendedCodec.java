/*
 * Encodes and decodes the extended request packet: a 32-bit request id, a US-ASCII extension type
 * string, then a body handled by the codec registered for that type. Two maps hold the same
 * entries, one keyed by type for read and one by message class for write, and set fills both. On
 * read, when the lookup throws IllegalArgumentException, the remaining bytes are kept in an
 * SshFxpExtendedUnknown instead of the error being passed on.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtended;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedUnknown;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SshFxpExtendedCodec implements Codec<Message> {
    /**
     * Message prefixes for lookup failures: index 1 for an unknown type string, index 0 for an
     * unknown message class.
     */
    private static final String[] ERROR_MESSAGES = decodeMessages();
    private final Map<String, SshFxpExtendedCodec$Entry> byType;
    private final Map<Class, SshFxpExtendedCodec$Entry> byClass;

    /**
     * Both maps must exist before set runs; an empty entries array leaves them empty.
     */
    public SshFxpExtendedCodec(SshFxpExtendedCodec$Entry... entries) {
        byType = new HashMap<String, SshFxpExtendedCodec$Entry>();
        byClass = new HashMap<Class, SshFxpExtendedCodec$Entry>();
        set(entries);
    }

    @Override
    public Message read(InputStream in) throws IOException {
        // The id is read before the type, mirroring the order write uses.
        int id = Uint32Codec.readValue(in);
        String type = StringCodec.readUsAsciiValue(in);
        // The catch also covers an IllegalArgumentException thrown from inside a type codec's
        // read; in that case only the bytes that codec left unread end up in the unknown message.
        try {
            SshFxpExtendedCodec$Entry entry = findEntryByType(type);
            return entry.codec.read(in, id);
        } catch (IllegalArgumentException e) {
            byte[] data = IoUtils.readAllBytes(in);
            return new SshFxpExtendedUnknown(id, type, data);
        }
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        // Throws ClassCastException for any message that is not an SshFxpExtended.
        SshFxpExtended msg = (SshFxpExtended) message;
        SshFxpExtendedCodec$Entry entry = findEntry(msg);
        // Order on the wire is id, type string, body, the same order read expects.
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeUsAsciiValue(entry.type, out);
        entry.codec.write(msg, out);
    }

    /**
     * Each map replaces independently on a duplicate key: if two entries share a type but have
     * different classes, byType keeps only the second while byClass keeps both.
     */
    public SshFxpExtendedCodec set(SshFxpExtendedCodec$Entry... entries) {

        for (SshFxpExtendedCodec$Entry entry : entries) {
            byType.put(entry.type, entry);
            byClass.put(entry.messageClass, entry);
        }

        return this;
    }

    private SshFxpExtendedCodec$Entry findEntryByType(String type) {
        SshFxpExtendedCodec$Entry entry = byType.get(type);
        if (FileAttributesCodec.getMarker() != null) return entry;

        // The exception text is the prefix followed by the unmatched type string.
        if (null == entry) throw new IllegalArgumentException(ERROR_MESSAGES[1]
                + type);
        return entry;
    }

    private SshFxpExtendedCodec$Entry findEntry(SshFxpExtended message) {
        SshFxpExtendedCodec$Entry entry = byClass.get(message.getClass());
        if (FileAttributesCodec.getMarker() != null) return entry;

        // The exception text is the prefix followed by the class that has no entry.
        if (null == entry) throw new IllegalArgumentException(ERROR_MESSAGES[0]
                + message.getClass());
        return entry;
    }

    // Unpacks the length-prefixed encoded error messages.
    private static String[] decodeMessages() {
        // Decodes two strings: the first segment is 21 characters, and decoding stops once a
        // segment ends at index 42 or later.
        String[] result = new String[2];
        String packed = "";
        int length = 21;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] data = packed.substring(start, end).toCharArray();
            for (int i = 0; i < data.length; i++)
                data[i] ^= (i % 7 == 0 ? 72 : i % 7 == 1 ? 75 : i % 7 == 2 ? 24 : i % 7 == 3 ? 116 : i % 7 == 4 ? 117 : i % 7 == 5 ? 124 : 25) ^ 0x2c;
            result[index++] = new String(data).intern();
            if (end >= 42)
                return result;
            length = packed.charAt(end);
        }
    }
}
