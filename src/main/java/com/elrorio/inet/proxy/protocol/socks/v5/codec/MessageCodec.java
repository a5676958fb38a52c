/*
 * Maps each SOCKS v5 message class to the codec that reads and writes it. register fills the map,
 * and read and write look up a codec by exact class before passing the stream to it.
 */
package com.elrorio.inet.proxy.protocol.socks.v5.codec;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes SOCKS v5 messages with the codec registered for each message class.
 */
public class MessageCodec {
    private final Map<Class<?>, Codec<Message2>> codecs = new HashMap<Class<?>, Codec<Message2>>();

    public MessageCodec register(Class<? extends Message2> messageClass, Codec<Message2> codec) {
        // A second registration for the same class replaces the first; returning this lets
        // registrations chain.
        codecs.put(messageClass, codec);
        return this;
    }

    private Codec<Message2> codecFor(Class<?> messageClass) {
        // Lookup is by exact class, so a subclass of a registered class finds no codec, and a
        // missing codec throws IllegalArgumentException naming the class.
        Codec<Message2> codec = codecs.get(messageClass);
        if (codec == null) {
            throw new IllegalArgumentException(String.valueOf(messageClass));
        }
        return codec;
    }

    public <M extends Message2> M read(Class<M> messageClass, InputStream in) throws IOException {
        return messageClass.cast(codecFor(messageClass).read(in));
    }

    public void write(Message2 message, OutputStream out) throws IOException {
        codecFor(message.getClass()).write(message, out);
    }
}
