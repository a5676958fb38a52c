/*
 * Frames messages by a leading one-byte code. Reading takes that byte as an unsigned value and
 * finds the entry registered for it, whose codec then reads the body. An unknown code becomes an
 * UnknownMessage that holds the rest of the stream. Writing looks up the entry by the message's
 * exact runtime class, writes its code byte, then lets its codec write the body. Entries come from
 * the constructor or set(), and both fill the same two maps.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.UnknownMessage;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageCodec
    implements Codec<Message> {
    private final Map<Integer, MessageCodec$Entry> readingEntries = new HashMap<>();
    /**
     * Keys are exact classes, so a subclass of a registered class has no entry of its own.
     */
    private final Map<Class, MessageCodec$Entry> writingEntries = new HashMap<>();

    public MessageCodec(MessageCodec$Entry... entries) {
        this.set(entries);
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        Message result = null;
        // Masking keeps the low 8 bits, so the code is always in 0..255.
        int messageCode = ByteStreams.readByte(inputStream) & 0xFF;
        MessageCodec$Entry entry = this.entryFor(messageCode);
        if (null == entry) {
            // Consumes the stream to its end, so the unrecognised payload is kept intact.
            byte[] data = IoUtils.readAllBytes(inputStream);
            UnknownMessage um = new UnknownMessage(messageCode, data);
            result = um;
        }
        else {
            result = entry.codec.read(inputStream);
        }
        return result;
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        MessageCodec$Entry entry = this.entryFor(message);
        // The byte cast writes only the low 8 bits of the code.
        ByteStreams.writeByte((byte)entry.messageCode, outputStream);
        entry.codec.write(message, outputStream);
    }

    private MessageCodec$Entry entryFor(int code) {
        return this.readingEntries.get(Integer.valueOf(code));
    }

    /**
     * Fails with IllegalArgumentException when the message's exact class was never registered.
     */
    private MessageCodec$Entry entryFor(Message message) {
        MessageCodec$Entry result = null;
        MessageCodec$Entry entry = this.writingEntries.get(message.getClass());
        if (null == entry) {
            throw new IllegalArgumentException(String.format(messageLabels[1], message.getClass()));
        }
        result = entry;
        return result;
    }

    /**
     * Returns this so calls can be chained. A later entry with an existing code replaces the
     * earlier one for reading, but the earlier entry's classes keep writing through it unless the
     * later entry lists them too.
     */
    public MessageCodec set(MessageCodec$Entry... entries) {
        for (MessageCodec$Entry entry : entries) {
            this.readingEntries.put(Integer.valueOf(entry.messageCode), entry);
            for (Class entryClass : entry.messageClasses) {
                this.writingEntries.put(entryClass, entry);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(messageLabels[0]).append(this.readingEntries).append(messageLabels[2]).append(this.writingEntries).append("").toString();
    }

    private static String[] stringTable;
    public static void setStringTable(String[] table) {stringTable = table;}
    public static String[] getStringTable() {return stringTable;}

    private static final String[] messageLabels;
    // Builds the label table used by toString() and error messages
    static {
        setStringTable(null);
        String[] stringArray = new String[3];
        char size = '\u001d';
        int end = -1;
        int count = 0;
        // Decodes the labels the same way as the entry table, with its own keys and limit, before
        // storing them in messageLabels.
        while (true) {
            int start = end + 1;
            end = size + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 33 : 101 : 3 : 11 : 87 : 110 : 52) ^ 0x77));
            }
            String value = new String(chars).intern();
            int next = count + 1;
            stringArray[count] = value;
            if (end >= 72) {
                messageLabels = stringArray;
                break;
            }
            size = ""
                    .charAt(end);
            count = next;
        }
    }
}
