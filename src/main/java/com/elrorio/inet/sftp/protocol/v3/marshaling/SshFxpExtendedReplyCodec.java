/*
 * Encodes and decodes the extended reply packet, which holds a uint32 request id followed by a
 * body. The code reads no type name from that body. Reading therefore does not decode the body: it
 * keeps the id and the remaining bytes as an SshFxpExtendedReplyRaw. A caller that knows which
 * reply it expects calls convert, which finds the codec registered for that class and parses the
 * saved bytes. Writing finds the codec from the message's runtime class.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedReply;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedReplyRaw;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SshFxpExtendedReplyCodec implements Codec<Message>
{
    private static final String ERROR_MESSAGE;

    /**
     * Keyed only by class, since the class is the only information available both in write and in
     * convert.
     */
    private final Map<Class, Entry> entriesByClass;

    // Decodes the encoded error message
    static
    {
        // Builds the one error-message prefix by XORing each character with a key that cycles
        // every seven positions, combined with 0x60.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 31;
                    break;
                case 4:
                    key = 53;
                    break;
                case 5:
                    key = 46;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ 0x60));
        }
        ERROR_MESSAGE = new String(chars).intern();
    }

    public SshFxpExtendedReplyCodec(Entry... entries)
    {
        this.entriesByClass = new HashMap<Class, Entry>();
        set(entries);
    }

    @Override
    public Message read(InputStream is) throws IOException
    {
        int id = Uint32Codec.readValue(is);
        // Keeps every remaining byte without interpreting it, so this read never fails on an
        // unfamiliar reply body.
        byte[] data = IoUtils.readAllBytes(is);
        return new SshFxpExtendedReplyRaw(id, data);
    }

    @Override
    public void write(Message msg, OutputStream os) throws IOException
    {
        SshFxpExtendedReply message = (SshFxpExtendedReply) msg;
        // The lookup happens before the id is written, so an unregistered reply class throws with
        // nothing yet written.
        Entry entry = findEntryForReply(message);
        Uint32Codec.writeValue(message.id, os);
        entry.codec.write(message, os);
    }

    /**
     * A second entry for the same class replaces the first.
     */
    public SshFxpExtendedReplyCodec set(Entry... entries)
    {
        for (Entry entry : entries)
        {
            this.entriesByClass.put(entry.messageClass, entry);
        }
        return this;
    }

    private Entry findEntryForReply(SshFxpExtendedReply reply)
    {
        return findEntry(reply.getClass());
    }

    private Entry findEntry(Class replyClass)
    {
        Entry entry = this.entriesByClass.get(replyClass);
        if (entry == null)
        {
            // The prefix is followed by the class that had no entry.
            throw new IllegalArgumentException(ERROR_MESSAGE + replyClass);
        }
        return entry;
    }

    /**
     * Parses the bytes kept by read using the codec registered for messageClass and reuses the
     * stored id. An unregistered class throws IllegalArgumentException. The result is cast to the
     * requested type without a check, so the registered codec must produce that class.
     */
    public <M extends SshFxpExtendedReply> M convert(SshFxpExtendedReplyRaw msg, Class<M> messageClass) throws IOException
    {
        BytesInputStream is = new BytesInputStream(msg.data);
        Entry entry = findEntry(messageClass);
        return (M) entry.codec.read(is, msg.id);
    }

    public static interface TypeCodec
    {
        public SshFxpExtendedReply read(InputStream in, int id) throws IOException;

        public void write(SshFxpExtendedReply msg, OutputStream out) throws IOException;
    }

    public static class Entry
    {
        /**
         * Two labels made with the slice-and-XOR scheme used elsewhere: the first slice is 13
         * characters, the keys are combined with 0x20, and decoding stops once a slice ends at
         * offset 31 or beyond.
         */
        private static final String[] LABELS;

        public final TypeCodec codec;
        public final Class messageClass;

        // Decodes the encoded string table
        static
        {
            String[] decoded = new String[2];
            int length = 13;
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
                            key = 71;
                            break;
                        case 1:
                            key = 101;
                            break;
                        case 2:
                            key = 60;
                            break;
                        case 3:
                            key = 38;
                            break;
                        case 4:
                            key = 55;
                            break;
                        case 5:
                            key = 110;
                            break;
                        default:
                            key = 9;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ 0x20));
                }
                decoded[index++] = new String(chars).intern();
                if (end >= 31)
                {
                    break;
                }
                length = "".charAt(end);
            }
            LABELS = decoded;
        }

        /**
         * Both arguments are checked for null before they are stored.
         */
        public Entry(TypeCodec codec, Class messageClass)
        {
            Preconditions.checkNotNull(codec);
            this.codec = codec;
            Preconditions.checkNotNull(messageClass);
            this.messageClass = messageClass;
        }

        @Override
        public String toString()
        {
            return LABELS[0] + codec + LABELS[1] + messageClass + "";
        }
    }
}
