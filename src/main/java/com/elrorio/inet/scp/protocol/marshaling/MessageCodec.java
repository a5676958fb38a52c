package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.Marker;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes and decodes messages into binary representation.
 */
public class MessageCodec implements Codec<Message> {

    private static final String[] texts;
    private final Map<Integer, MessageCodec$Entry> entriesById = new HashMap<Integer, MessageCodec$Entry>();
    private final Map<Class, MessageCodec$Entry> entriesByClass = new HashMap<Class, MessageCodec$Entry>();

    // Decodes the message texts once at class load.
    static {
        String[] values = new String[3];
        char chunkLength = '\u0018';
        int end = -1;
        int slot = 0;
        decode: while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            int index = 0;
            while (true) {
                int key = 72;
                if (length <= index) {
                    String text = new String(chars).intern();
                    int nextSlot = slot + 1;
                    values[slot] = text;
                    if (end < 72) {
                        chunkLength = ""
                                .charAt(end);
                        slot = nextSlot;
                        break;
                    }
                    texts = values;
                    break decode;
                }
                char current = chars[index];
                int position = index % 7;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            key = position != 3 ? position != 4 ? position != 5 ? 79 : 120 : 82 : 91;
                        }
                    } else {
                        key = 94;
                    }
                } else {
                    key = 110;
                }
                chars[index] = (char) (key ^ 9 ^ current);
                index++;
            }
        }
    }

    public MessageCodec(MessageCodec$Entry... entries) {
        set(entries);
    }

    /**
     * Returns entry associated with given {@code messageId}.
     *
     * @param messageId message identifier
     * @return Entry associated with {@code messageId}.
     */
    public MessageCodec$Entry entryFor(int messageId) {
        MessageCodec$Entry entry = entriesById.get(messageId);
        return entry;
    }

    /**
     * Returns entry associated with {@code message} class.
     *
     * @param message message instance
     * @return Entry associated with the class of {@code message}.
     */
    public MessageCodec$Entry entryFor(Message message) {
        Marker[] markers = CodecBase.getMarkers();
        MessageCodec$Entry entry = entriesByClass.get(message.getClass());
        if (markers == null && entry == null) {
            throw new IllegalArgumentException(String.format(texts[0], message.getClass()));
        }

        return entry;
    }

    /**
     * Reads message from {@code stream}.
     *
     * @param stream source stream
     * @return a message abstraction.
     *
     * @throws IOException if reading is impossible
     */
    public Message read(InputStream stream) throws IOException {
        int messageId = ByteStreams.readByte(stream) & 0xff;
        MessageCodec$Entry entry = entryFor(messageId);

        return entry.codec.read(stream);
    }

    /**
     * Adds codec entries to the original one.
     *
     * @param entries codec entries that should be added
     * @return this
     */
    public MessageCodec set(MessageCodec$Entry... entries) {
        for (MessageCodec$Entry entry : entries) {
            entriesById.put(entry.messageId, entry);
            entriesByClass.put(entry.messageClass, entry);
        }

        return this;
    }

    public String toString() {
        return texts[2] + entriesById + texts[1] + entriesByClass + "";
    }

    /**
     * Writes {@code message} to the {@code stream}.
     *
     * @param message message
     * @param stream destination stream
     *
     * @throws IOException if writing is impossible
     */
    public void write(Message message, OutputStream stream) throws IOException {
        MessageCodec$Entry entry = entryFor(message);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteStreams.writeByte((byte) entry.messageId, output);
        entry.codec.write(message, output);

        output.writeTo(stream);
        stream.flush();
    }

}
