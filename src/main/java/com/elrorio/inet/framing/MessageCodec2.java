/*
 * Encodes and decodes request messages: a first line holding a type name, target and id, then
 * headers through HeaderCodec, then the body stream. setTypes indexes MessageType entries by wire
 * name for reading and by Java class for writing. read picks the type from the first token and
 * reflectively builds that class from (targetId, id, headers, in), so the constructed message gets
 * the stream positioned at its body. write finds the registered type of the message's class,
 * formats the first line, writes the headers and copies the body. Until setTypes has registered
 * something, read fails on every type name and write finds no type.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.reflect.ConstructorInvoker;
import com.elrorio.inet.commands.BaseMessage;
import com.elrorio.inet.commands.Header;
import com.elrorio.inet.commands.Registry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MessageCodec2 implements Codec<Registry> {

    /**
     * Passed to IoUtils.copyStream when the body is written.
     */
    private static final int maxLength = 65536;

    /**
     * formats[0] builds the outgoing first line from the type name, message name and target;
     * formats[1] builds the error text for an unregistered class.
     */
    private static final String[] formats;

    /**
     * Both maps are filled together by setTypes; a later type sharing a name or class replaces the
     * earlier one in that map only.
     */
    private final Map<String, MessageType> typesByName = new HashMap<>();
    private final Map<Class, MessageType> typesByClass = new HashMap<>();

    // decodes the format strings
    static {
        String[] decoded = new String[2];
        char length = '\b';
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
                int mod = j % 7;
                chars[j] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 74 : 49 : 47 : 84 : 71 : 85 : 89) ^ 0x30));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 39) {
                formats = decoded;
                break;
            }
            length = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    /**
     * With no arguments the codec starts empty; createDefault fills it afterwards through
     * MessageTypes.applyTypes.
     */
    public MessageCodec2(MessageType... types) {
        setTypes(types);
    }

    /**
     * The lookup uses the message's exact class, so a subclass of a registered class is not found
     * and produces the formatted IOException.
     */
    private MessageType typeOf(BaseMessage message) throws IOException {
        String[] strings = MessageType.getStrings();
        Class<? extends BaseMessage> aClass = message.getClass();
        MessageType messageType = typesByClass.get(aClass);

        if (strings != null) {
            if (messageType == null) {
                throw new IOException(String.format(formats[1], aClass));
            }
        }
        return messageType;
    }

    private MessageType typeByName(String name) {
        return typesByName.get(name);
    }

    /**
     * Clearing first means a second call replaces the whole table instead of merging with it;
     * returning this allows chaining.
     */
    public MessageCodec2 setTypes(MessageType... types) {
        typesByName.clear();
        typesByClass.clear();
        for (MessageType type : types) {
            typesByName.put(type.name, type);
            typesByClass.put(type.type, type);
        }
        return this;
    }

    @Override
    public Registry read(InputStream in) throws IOException {
        // At end of stream this is null, and the lookup then fails with "Unknown message type:
        // null".
        String typeName = DelimitedStreams.readTokenText(StandardCharsets.US_ASCII, in);
        String[] strings = MessageType.getStrings();
        MessageType messageType = typeByName(typeName);

        String targetId = DelimitedStreams.readTokenText(StandardCharsets.US_ASCII, in);

        if (strings != null) {
            // A target missing because the stream ended becomes an empty string.
            if (targetId == null) {
                targetId = "";
            }
        }

        // The id is the rest of the line after the target, so it may contain spaces.
        String id = DelimitedStreams.readLineText(StandardCharsets.US_ASCII, in);

        Header[] headers = HeaderCodec.readHeaders(in);

        Registry message;

        // The check comes after the id line and headers have been consumed, so on an unknown type
        // the stream has already moved past the header block.
        if (messageType == null) {
            throw new IOException("Unknown message type: " + typeName);
        }

        try {

            Class aClass = messageType.type;

            // Any failure here, such as no constructor matching the four arguments, an exception
            // from the constructor or a class that is not a Registry, is rethrown wrapped as an
            // IOException.
            message = (Registry) ConstructorInvoker.newInstance(aClass,
                    new Object[]{targetId,
                            id,
                            headers,
                            in});

        } catch (Exception e) {
            throw new IOException(e);
        }

        if (strings == null) {
            Preconditions.setMarker(new int[5]);
        }

        return message;
    }

    @Override
    public void write(Registry object, OutputStream out) throws IOException {
        // Objects that are not BaseMessage fail with ClassCastException, outside any IOException
        // wrapping.
        BaseMessage message = (BaseMessage) object;

        MessageType messageType = typeOf(message);

        String line = String.format(formats[0],
                messageType.name, message.name, message.target);

        // writeText appends CR LF to the formatted line.
        DelimitedStreams.writeText(line, StandardCharsets.US_ASCII, out);

        HeaderCodec.writeHeaders(message.headers, out);

        // The body is copied only after the header block, matching the order read expects.
        IoUtils.copyStream(message.body, out, maxLength);

        if (Preconditions.getMarker() == null) {
            MessageType.setStrings(new String[4]);
        }
    }
}
