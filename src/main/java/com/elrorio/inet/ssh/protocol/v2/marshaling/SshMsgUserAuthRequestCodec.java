/*
 * Reads and writes user authentication requests. Every request starts with the same header
 * (username, service name, method name), and the rest is passed to the per-method MethodCodec that
 * an Entry registers. Entries sit in two maps filled by set: one keyed by method name, used when
 * reading, and one keyed by exact message class, used when writing. If the method is not
 * recognised on read, the result is an SshMsgUserAuthRequestUnknown that carries the remaining
 * bytes, so decoding can go on.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestUnknown;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Marshals user authentication request messages.
 */
public class SshMsgUserAuthRequestCodec implements Codec<Message> {

    /**
     * Texts built once by the static block below. Slots 1 and 3 start the lookup error messages,
     * and slots 0 and 2 frame toString.
     */
    private static final String[] STRINGS;
    /**
     * Maps a method name to its entry for read. A later entry with the same name replaces the
     * earlier one.
     */
    private final Map<String, Entry> byMethod = new HashMap<>();
    /**
     * Maps an exact runtime class to its entry for write. A subclass of a listed class does not
     * match, so every concrete request class must be listed itself.
     */
    private final Map<Class, Entry> byMessageClass = new HashMap<>();

    // decodes the encoded message texts
    static {
        String[] decoded = new String[4];
        String encoded = "";
        char chunkLength = '+';
        int index = 0;
        int offset = -1;
        int limit = 64;
        outer:
        while (true) {
            int key = 104;
            int start = offset + 1;
            // Chunks are taken in sequence. Each chunk starts one character past the previous
            // chunk's end, and the character right after a chunk gives the next chunk's length.
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                int pos = 0;
                while (true) {
                    int mask = 17;
                    if (count <= pos) {
                        String value = new String(chars).intern();
                        int nextIndex = index + 1;
                        int end;
                        if (pass != 0) {
                            decoded[index] = value;
                            offset = start + chunkLength;
                            if (offset < limit) {
                                chunkLength = encoded.charAt(offset);
                                index = nextIndex;
                                continue outer;
                            }
                            limit = 39;
                            encoded = "";
                            index = nextIndex;
                            chunkLength = '\u0011';
                            end = -1;
                        } else {
                            decoded[index] = value;
                            end = start + chunkLength;
                            if (end >= limit) {
                                STRINGS = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(end);
                            index = nextIndex;
                        }
                        key = 21;
                        start = end + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    char ch = chars[pos];
                    // Each character is XORed with the current key combined with a mask chosen by
                    // its position modulo 7, so the same character decodes differently at
                    // different positions.
                    int slot = pos % 7;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                if (slot != 3) {
                                    if (slot != 4) {
                                        mask = slot != 5 ? 64 : 28;
                                    }
                                } else {
                                    mask = 23;
                                }
                            } else {
                                mask = 98;
                            }
                        } else {
                            mask = 59;
                        }
                    } else {
                        mask = 108;
                    }
                    chars[pos] = (char) (ch ^ (key ^ mask));
                    pos++;
                }
            }
        }
    }

    public SshMsgUserAuthRequestCodec(Entry... codecs) {
        set(codecs);
    }

    /**
     * Fields are read in wire order: the username as UTF-8, then the service and method names as
     * US-ASCII, then the method-specific rest.
     */
    public Message read(InputStream in) throws IOException {
        String username = StringCodec.readUtf8Value(in);
        String serviceName = StringCodec.readUsAsciiValue(in);
        String method = StringCodec.readUsAsciiValue(in);

        // An IllegalArgumentException thrown by the lookup or by the method codec's read becomes
        // an unknown request holding whatever bytes are still left in the stream.
        try {
            Entry codecByMethod = findEntryByMethod(method);
            return codecByMethod.codec.read(in, username, serviceName);
        } catch (IllegalArgumentException e) {
            byte[] data = IoUtils.readAllBytes(in);
            return new SshMsgUserAuthRequestUnknown(username, serviceName, method, data);
        }
    }

    /**
     * Indexes each entry under its method name and under each of its message classes. A class
     * listed by two entries ends up mapped to the later one. Returns this so calls can be chained.
     */
    public SshMsgUserAuthRequestCodec set(Entry... codecs) {
        for (Entry codec : codecs) {
            byMethod.put(codec.method, codec);
            for (Class c : codec.messageClasses) {
                byMessageClass.put(c, codec);
            }
        }
        return this;
    }

    /**
     * The entry is looked up before anything is written, so an unregistered class throws without
     * putting bytes on out. The method name written comes from the entry, so read finds that same
     * entry again.
     */
    public void write(Message message, OutputStream out) throws IOException {
        SshMsgUserAuthRequest request = (SshMsgUserAuthRequest) message;

        Entry codecByMessage = findEntry(request);

        StringCodec.writeUtf8Value(request.username, out);
        StringCodec.writeUsAsciiValue(request.serviceName, out);
        StringCodec.writeUsAsciiValue(codecByMessage.method, out);
        codecByMessage.codec.write(request, out);
    }

    /**
     * When MessageCodec's string table is null, an unregistered method throws
     * IllegalArgumentException, which read turns into an unknown request. Otherwise the map result
     * is returned as is.
     */
    private SshMsgUserAuthRequestCodec.Entry findEntryByMethod(String method) {
        Entry codec = byMethod.get(method);
        if (MessageCodec.getStringTable() != null || codec != null) {
            return codec;
        }
        throw new IllegalArgumentException(STRINGS[1] + method);
    }

    /**
     * Keys on request.getClass() and follows the same string-table rule as findEntryByMethod. A
     * miss throws with the class in the message.
     */
    private Entry findEntry(SshMsgUserAuthRequest request) {
        Entry codec = byMessageClass.get(request.getClass());
        if (MessageCodec.getStringTable() != null || codec != null) {
            return codec;
        }
        throw new IllegalArgumentException(STRINGS[3] + request.getClass());
    }
    
    @Override
    public String toString() {
        return STRINGS[0] + byMethod + STRINGS[2] + byMessageClass + "";
    }

    /**
     * Handles everything after the method name. The read method receives the username and service
     * name that were already decoded, so it can build the whole message.
     */
    public static interface MethodCodec {

        SshMsgUserAuthRequest read(InputStream in, String username, String serviceName) throws IOException;

        void write(SshMsgUserAuthRequest request, OutputStream out) throws IOException;
    }

    /**
     * Binds one method name to its codec and to the request classes it writes. With an empty class
     * list the entry can only be used for reading.
     */
    public static class Entry {

        private static final String[] STRINGS;
        public final String method;
        public final SshMsgUserAuthRequestCodec.MethodCodec codec;
        public final Class[] messageClasses;

        // decodes the encoded message texts
        static {
            String[] decoded = new String[3];
            char chunkLength = '\b';
            int end = -1;
            int index = 0;
            while (true) {
                int start = end + 1;
                end = chunkLength + start;
                char[] chars = ""
                        .substring(start, end).toCharArray();
                int count = chars.length;
                for (int pos = 0; count > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    // This uses the same scheme as the outer table, but the position mask is also
                    // XORed with 0x36.
                    chars[pos] = (char) (ch ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 31 : 57 : 116 : 86 : 83 : 55 : 12) ^ 0x36));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                decoded[index] = value;
                if (end >= 42) {
                    STRINGS = decoded;
                    break;
                }
                chunkLength = ""
                        .charAt(end);
                index = nextIndex;
            }
        }

        /**
         * None of the three arguments may be null. The class array is kept as passed.
         */
        public Entry(String method, SshMsgUserAuthRequestCodec.MethodCodec codec, Class... messageClasses) {
            Preconditions.checkNotNull((Object) method);
            this.method = method;
            Preconditions.checkNotNull(codec);
            this.codec = codec;
            Preconditions.checkNotNull(messageClasses);
            this.messageClasses = messageClasses;
        }

        public String toString() {
            return STRINGS[2] + method + "" + STRINGS[0] + codec + STRINGS[1] + Arrays.toString(messageClasses) + "";
        }
    }
}
