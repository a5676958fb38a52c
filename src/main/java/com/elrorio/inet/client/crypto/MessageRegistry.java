/*
 * Maps numeric message ids and message classes to MessageType entries and uses them to frame
 * messages. Each frame is a length-prefixed byte block whose first byte is the id and whose rest
 * is the body written by that type's codec. Reading unwraps the block, looks up the id and hands
 * the remaining bytes to the matching codec. Writing finds the type by the message's exact runtime
 * class, so a subclass of a registered class is not matched. Both maps are filled only through
 * register.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.BlockData;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MessageRegistry implements Codec<Settings2> {
    /**
     * Lookup tables kept in step by register. A later entry with the same id or the same class
     * replaces the earlier one in that map only.
     */
    private final Map<Integer, MessageType> byId = new HashMap<>();
    private final Map<Class, MessageType> byClass = new HashMap<>();

    public MessageRegistry(MessageType... types) {
        register(types);
    }

    private MessageType findById(int id) {
        return byId.get(id);
    }

    private MessageType findByMessage(Settings2 message) {
        boolean release = MessageType.isNotDebug();
        MessageType type = byClass.get(message.getClass());
        // An unregistered class is rejected here in release mode, before anything is written to
        // the buffer or the stream.
        if (release && type == null) {
            throw new IllegalArgumentException(String.format(strings[0], message.getClass()));
        }
        return type;
    }

    /**
     * Returns this so calls can chain, as the registerAll helpers of the type tables do.
     */
    public MessageRegistry register(MessageType... types) {
        for (MessageType type : types) {
            byId.put(type.id, type);
            byClass.put(type.type, type);
        }
        return this;
    }

    @Override
    public Settings2 read(InputStream in) throws IOException {
        byte[] bytes = LengthPrefixedBytesCodec.readBytes(in);
        boolean debug = MessageType.isDebug();
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(bytes);
        // Masking with 0xff turns the signed byte into 0..255, so a leading byte 0x8F gives id 143
        // rather than -113.
        int id = ByteStreams.readByte(bytesIn) & 0xff;
        MessageType knownType = findById(id);
        Object result = knownType;
        if (!debug) {
            if (result == null) {
                // An unknown id is not an error: the whole block, id byte included, is kept in a
                // BlockData for the caller.
                return new BlockData(id, bytes);
            }
            result = knownType.codec.read(bytesIn);
        }
        return (Settings2) result;
    }

    @Override
    public void write(Settings2 message, OutputStream out) throws IOException {
        MessageType messageType = findByMessage(message);
        ByteArrayBuffer bytesOut = new ByteArrayBuffer();
        // Only the low eight bits of the id are written, so an id must stay within 0..255 to read
        // back as the same type; id 13 goes out as 0x0D.
        ByteStreams.writeByte((byte) messageType.id, bytesOut);
        messageType.codec.write(message, bytesOut);
        // The body is buffered first because the length prefix needs its final size. Only the
        // first getCount bytes of the backing array are sent.
        LengthPrefixedBytesCodec.writeBytes(bytesOut.getData(), 0, bytesOut.getCount(), out);
        out.flush();
    }

    @Override
    public String toString() {
        return strings[2] + byId + strings[1] + byClass + "";
    }

    /**
     * Three strings set once by the static block below. Index 0 is the format for the
     * unknown-class error, and indexes 2 and 1 frame the map dumps in toString.
     */
    private static final String[] strings;

    // Decodes the encoded string table
    static {
        String[] desc = new String[3];
        char length = '\u0018';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] buf = ""
                    .substring(start, end).toCharArray();
            int count = buf.length;
            for (int charPos = 0; count > charPos; charPos++) {
                char ch = buf[charPos];
                int mod = charPos % 7;
                buf[charPos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 26 : 31 : 114 : 1 : 67 : 36 : 3) ^ 0x4f));
            }
            String result = new String(buf).intern();
            int nextIndex = index + 1;
            desc[index] = result;
            if (end >= 72) {
                strings = desc;
                break;
            }
            length = ""
                    .charAt(end);
            index = nextIndex;
        }
    }
}
