/*
 * Encodes and decodes the extended request packet, which holds a uint32 request id, a US-ASCII
 * extension name and then a body. It picks the body codec from two maps filled by set. On read the
 * lookup uses the name read from the stream. On write it uses the message's runtime class and
 * writes the entry's registered name. A name with no entry is still read, as an
 * SshFxpExtendedUnknown holding the remaining raw bytes.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtended;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedUnknown;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SshFxpExtendedCodec implements Codec<Message>
{
    private static final String[] ERROR_MESSAGES;

    /**
     * Both maps index the same Entry objects, so one registration serves reading by name and
     * writing by class.
     */
    private final Map<String, Entry> entriesByType;
    private final Map<Class, Entry> entriesByClass;

    // Decodes the encoded string table
    static
    {
        // Builds the two error-message prefixes from a packed source string. The first slice is 20
        // characters long, and the length of each later slice is the character value just past the
        // previous slice. Each character is XORed with a key that cycles every seven positions,
        // combined with 7. The loop stops once a slice ends at offset 42 or beyond.
        String[] decoded = new String[2];
        int length = 20;
        int end = -1;
        int index = 0;
        while (true)
        {
            int start = end + 1;
            end = start + length;
            char[] chars = "".substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 7)
                {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 11;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 40;
                        break;
                    case 4:
                        key = 31;
                        break;
                    case 5:
                        key = 37;
                        break;
                    default:
                        key = 86;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (7 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 42)
            {
                break;
            }
            length = "".charAt(end);
        }
        ERROR_MESSAGES = decoded;
    }

    /**
     * The maps are created before set runs, so set can fill them. Passing no entries leaves both
     * maps empty.
     */
    public SshFxpExtendedCodec(Entry... entries)
    {
        this.entriesByType = new HashMap<String, Entry>();
        this.entriesByClass = new HashMap<Class, Entry>();
        set(entries);
    }

    @Override
    public Message read(InputStream is) throws IOException
    {
        int id = Uint32Codec.readValue(is);
        // The id is read before the name, so on the wire the id comes first, then the name.
        String type = StringCodec.readUsAsciiValue(is);

        try
        {
            // findEntryByType throws IllegalArgumentException for an unregistered name, and the
            // catch below turns that into a message instead of an error. An
            // IllegalArgumentException thrown inside entry.codec.read is caught the same way, and
            // then only the bytes not yet consumed are kept.
            Entry entry = findEntryByType(type);
            return entry.codec.read(is, id);
        }
        catch (IllegalArgumentException e)
        {
            // Takes everything left in the stream as the body, so the stream must hold just this
            // one packet.
            byte[] data = IoUtils.readAllBytes(is);
            return new SshFxpExtendedUnknown(id, type, data);
        }
    }

    @Override
    public void write(Message msg, OutputStream os) throws IOException
    {
        SshFxpExtended message = (SshFxpExtended) msg;
        // The lookup happens before anything is written, so an unregistered class throws without
        // leaving a partial packet in the stream.
        Entry entry = findEntryByClass(message);
        Uint32Codec.writeValue(message.id, os);
        // The name written is the one registered for the class, not a value stored on the message.
        StringCodec.writeUsAsciiValue(entry.type, os);
        entry.codec.write(message, os);
    }

    /**
     * A later entry with the same name or class replaces the earlier one in that map.
     */
    public SshFxpExtendedCodec set(Entry... entries)
    {
        for (Entry entry : entries)
        {
            this.entriesByType.put(entry.type, entry);
            this.entriesByClass.put(entry.messageClass, entry);
        }
        return this;
    }

    private Entry findEntryByType(String type)
    {
        Entry entry = this.entriesByType.get(type);
        if (entry == null)
        {
            // Index 0 of the table is the prefix for an unknown name. The name itself is appended
            // to it.
            throw new IllegalArgumentException(ERROR_MESSAGES[0] + type);
        }
        return entry;
    }

    private Entry findEntryByClass(SshFxpExtended message)
    {
        Class messageClass = message.getClass();
        Entry entry = this.entriesByClass.get(messageClass);
        if (entry == null)
        {
            // Index 1 is the prefix for an unregistered message class.
            throw new IllegalArgumentException(ERROR_MESSAGES[1] + messageClass);
        }
        return entry;
    }

    public static interface TypeCodec
    {
        public SshFxpExtended read(InputStream in, int id) throws IOException;

        public void write(SshFxpExtended msg, OutputStream out) throws IOException;
    }

    public static class Entry
    {
        /**
         * Built with the same slice-and-XOR scheme as the outer table, but starting with a slice
         * of 8 characters, a different key cycle combined with 1, and a stop offset of 38. It
         * fills three labels used by toString.
         */
        private static final String[] LABELS;

        public final String type;
        public final TypeCodec codec;
        public final Class messageClass;

        // Decodes the encoded string table
        static
        {
            String[] decoded = new String[3];
            int length = 8;
            int end = -1;
            int index = 0;
            while (true)
            {
                int start = end + 1;
                end = start + length;
                char[] chars = "".substring(start, end).toCharArray();
                for (int i = 0; i < chars.length; i++)
                {
                    int key;
                    switch (i % 7)
                    {
                        case 0:
                            key = 30;
                            break;
                        case 1:
                            key = 70;
                            break;
                        case 2:
                        case 3:
                            key = 50;
                            break;
                        case 4:
                            key = 116;
                            break;
                        case 5:
                            key = 55;
                            break;
                        default:
                            key = 97;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (1 ^ key));
                }
                decoded[index++] = new String(chars).intern();
                if (end >= 38)
                {
                    break;
                }
                length = "".charAt(end);
            }
            LABELS = decoded;
        }

        /**
         * Each argument is checked for null before it is stored, so a registered entry always has
         * a name, a codec and a class.
         */
        public Entry(String type, TypeCodec codec, Class messageClass)
        {
            Preconditions.checkNotNull((Object) type);
            this.type = type;
            Preconditions.checkNotNull(codec);
            this.codec = codec;
            Preconditions.checkNotNull(messageClass);
            this.messageClass = messageClass;
        }

        @Override
        public String toString()
        {
            return LABELS[1] + type + "" + LABELS[0] + codec + LABELS[2] + messageClass + "";
        }
    }
}
