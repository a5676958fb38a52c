/*
 * Top-level message codec that puts a one-byte type id in front of each message and hands the rest
 * to that type's own codec. Types are looked up in two maps, one by id for reading and one by
 * runtime class for writing, and register keeps the two maps in step. read takes the byte as
 * unsigned 0..255. write emits the low 8 bits of the type id. When the guards array shared through
 * MessageType is non-null, an unknown id falls back to defaultType and an unknown class raises
 * IOException.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.PayloadMessage;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageRegistry implements Codec<AddressedMessage> {

    /**
     * Placed in front of the class name in the IOException for an unregistered class.
     */
    private static final String errorPrefix;
    /**
     * Has id -1 and reads PayloadMessage through PayloadCodec. No read byte can equal -1, so this
     * type is reached only as the fallback in findById.
     */
    private static final MessageType defaultType;

    /**
     * A later registration with the same id or the same class replaces the earlier entry in that
     * map.
     */
    private final Map<Integer, MessageType> typesById = new HashMap<Integer, MessageType>();
    private final Map<Class, MessageType> typesByClass = new HashMap<Class, MessageType>();

    // Decodes the error message prefix.
    static {
        char[] chars = "".toCharArray();
        int size = chars.length;
        // Each char is XORed with a key chosen by its position modulo 7, combined with 0x60.
        for (int k = 0; size > k; k++) {
            char ch = chars[k];
            int mod = k % 7;
            chars[k] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 43 : 51 : 112 : 104 : 115 : 125 : 26) ^ 0x60));
        }
        errorPrefix = new String(chars).intern();
        defaultType = new MessageType(-1, PayloadMessage.class, new PayloadCodec());
    }

    /**
     * Registers the given types in argument order. With no arguments the registry starts empty.
     */
    public MessageRegistry(MessageType ... types) {
        register(types);
    }

    /**
     * With guards null, this returns the map result unchanged, which is null for an unregistered
     * id.
     */
    private MessageType findById(int typeId) throws IOException {
        Preconditions[] guards = MessageType.getGuards();

        MessageType mt = typesById.get(typeId);
        if (guards != null && mt == null)
            return defaultType;
        return mt;
    }

    /**
     * The lookup matches the exact runtime class, so a subclass of a registered message class is
     * not found.
     */
    private MessageType findByClass(Class cls) throws IOException {
        Preconditions[] guards = MessageType.getGuards();

        MessageType mt = typesByClass.get(cls);

        if (guards != null && mt == null){
        try {
            throw new IOException(errorPrefix + cls);
        } catch (IOException ex){
            throw unwrap(ex);
        }
        }
        return mt;
    }

    private static IOException unwrap(IOException ex) { return ex; }

    /**
     * Returns this so calls can be chained. A null element in types causes a NullPointerException
     * when its fields are read.
     */
    public MessageRegistry register(MessageType ... types) {
        for (MessageType mt : types) {
            typesById.put(mt.typeId, mt);
            typesByClass.put(mt.messageClass, mt);
        }
        return this;
    }

    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        // The 0xff mask maps the byte to 0..255, so byte 0xFF selects id 255, not -1.
        return findById(ByteStreams.readByte(stream) & 0xff).codec.read(stream);
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        MessageType mt = findByClass(ad.getClass());
        // The cast keeps only the low 8 bits of the id. For example, an id of 256 would be written
        // as 0.
        ByteStreams.writeByte((byte) mt.typeId, stream);
        mt.codec.write(ad, stream);
    }
}
