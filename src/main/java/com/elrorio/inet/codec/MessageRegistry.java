/*
 * Picks the codec for a message. Reads look up a descriptor by the message class the caller names,
 * and writes look one up by the message's runtime class among every descriptor's supported
 * classes. No type tag goes on the wire, so the reader must know which class comes next. Writes
 * are encoded into a memory buffer first, then sent to the stream in one call and flushed.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.util.io.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageRegistry {

    private static final String[] messages;

    /**
     * Keyed by CodecDescriptor.type and used only by readMessage; registering the same type again
     * replaces its descriptor.
     */
    private final Map<Class, CodecDescriptor> byMessageClass = new HashMap<>();

    /**
     * Keyed by each class in each descriptor's supportedClasses and used only by writeMessage;
     * when two descriptors list the same class, the later registration wins.
     */
    private final Map<Class, CodecDescriptor> bySupportedClass = new HashMap<>();

    public MessageRegistry(CodecDescriptor... codecDescriptors) {
        register(codecDescriptors);
    }

    public MessageRegistry register(CodecDescriptor... codecDescriptors) {
        for (CodecDescriptor codecDescriptor : codecDescriptors) {
            byMessageClass.put(codecDescriptor.type, codecDescriptor);
            for (Class aClass : codecDescriptor.supportedClasses) {
                bySupportedClass.put(aClass, codecDescriptor);
            }
        }
        return this;
    }

    public ArrayHolder readMessage(Class messageClass, InputStream in) throws IOException {
        return findByType(messageClass).codec.read(in);
    }

    public void writeMessage(ArrayHolder message, OutputStream out) throws IOException {
        CodecDescriptor codecDescriptor = findCodec(message);
        // Encoding into the buffer first means an exception from the codec leaves out untouched;
        // only the first getCount bytes of getData are sent.
        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer();
        codecDescriptor.codec.write(message, byteArrayBuffer);
        out.write(byteArrayBuffer.getData(), 0, byteArrayBuffer.getCount());
        out.flush();
    }

    private CodecDescriptor findByType(Class messageClass) throws IOException {
        boolean debugMode = CodecDescriptor.isDebugMode();

        // Matches the exact class only; with the debug flag off a missing descriptor is returned
        // as null, and with it on it raises IOException formatted from messages[1].
        CodecDescriptor codecDescriptor = byMessageClass.get(messageClass);
        if (!debugMode) {
            return codecDescriptor;
        } else {
            if (codecDescriptor == null) {
                throw new IOException(String.format(messages[1], messageClass));
            }
            return codecDescriptor;
        }
    }

    private CodecDescriptor findCodec(ArrayHolder message) {
        boolean debugMode = CodecDescriptor.isDebugMode();

        // Same rule as findByType, but keyed on the message's runtime class and failing with
        // IllegalArgumentException formatted from messages[0].
        CodecDescriptor codecDescriptor = bySupportedClass.get(message.getClass());
        if (!debugMode) {
            return codecDescriptor;
        } else {
            if (codecDescriptor == null) {
                throw new IllegalArgumentException(String.format(messages[0], message.getClass()));
            }
            return codecDescriptor;
        }
    }

    // Decodes the message table
    static {
        String[] table = new String[2];
        // Chunk lengths come from the character after each chunk, starting at 24, and decoding
        // stops once a chunk's end offset reaches 55.
        char length = '\u0018';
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
                int key = 55;
                if (slot != 0) {
                    if (slot != 1) {
                        if (slot != 2) {
                            if (slot == 3) {
                                key = 64;
                            } else if (slot != 4) {
                                if (slot == 5) {
                                    key = 104;
                                } else {
                                    key = 30;
                                }
                            }
                        } else {
                            key = 30;
                        }
                    } else {
                        key = 122;
                    }
                } else {
                    key = 120;
                }
                chars[j] = (char) (key ^ 0x67 ^ ch);
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 55) {
                messages = table;
                break;
            }
            length = ""
                    .charAt(end);
            index = nextIndex;
        }
    }
}
