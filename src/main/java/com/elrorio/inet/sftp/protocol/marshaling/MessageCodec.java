/*
 * Dispatches an SFTP packet body on its leading type byte. Entries given to the constructor or to
 * set are indexed twice: by type byte for reading, and by each of their message classes for
 * writing. Read picks the body codec from the byte, and write picks both the byte and the codec
 * from the message's runtime class. A later entry with the same type byte or class replaces the
 * earlier one in that map.
 */
package com.elrorio.inet.sftp.protocol.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.messages.UnknownMessage;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the body of an SFTP packet: the type byte, then the body the entry of that
 * type knows. A type no entry knows is read as an UnknownMessage with its request id.
 */
public class MessageCodec implements Codec<Message> {
    private final Map<Integer, MessageCodec$Entry> readingEntries = new HashMap<>();
    /**
     * Looked up with the exact runtime class, so a subclass of a registered class finds no entry.
     */
    private final Map<Class, MessageCodec$Entry> writingEntries = new HashMap<>();

    public MessageCodec(MessageCodec$Entry... entries) {
        this.set(entries);
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        int messageType = inputStream.read();
        if (messageType < 0) {
            throw new EOFException();
        }
        MessageCodec$Entry entry = this.readingEntries.get(messageType);
        // A type with no entry still has its next four bytes taken as the request id, and
        // everything left in the stream is kept as raw bytes; that is only the rest of the packet
        // when the stream holds one packet.
        if (entry == null) {
            int id = Uint32Codec.readValue(inputStream);
            return new UnknownMessage(messageType, id, inputStream.readAllBytes());
        }
        return entry.codec.read(inputStream);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        MessageCodec$Entry entry = this.writingEntries.get(message.getClass());
        // Thrown before anything is written, so a message of an unregistered class leaves the
        // output untouched.
        if (entry == null) {
            throw new IllegalArgumentException(String.valueOf(message.getClass()));
        }
        outputStream.write(entry.messageType);
        entry.codec.write(message, outputStream);
    }

    /**
     * Entries are applied in order and this is returned for chaining; with two entries for type
     * byte 5, the second one serves reads.
     */
    public MessageCodec set(MessageCodec$Entry... entries) {
        for (MessageCodec$Entry entry : entries) {
            this.readingEntries.put(entry.messageType, entry);
            for (Class messageClass : entry.messageClasses) {
                this.writingEntries.put(messageClass, entry);
            }
        }
        return this;
    }
}
