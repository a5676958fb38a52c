/*
 * Handles extended reply packets asymmetrically. read never interprets the body: it keeps the
 * 32-bit id and every remaining byte in an SshFxpExtendedReplyRaw, since no type string is read
 * that could pick a codec. convert later parses those stored bytes with the codec registered for a
 * class the caller supplies. write looks up the codec by the message's class and emits the id,
 * then the body.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedReply;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedReplyRaw;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SshFxpExtendedReplyCodec implements Codec<Message> {
    /**
     * One map keyed by exact message class, used by both write and convert.
     */
    private final Map<Class, SshFxpExtendedReplyCodec$Entry> byClass;

    public SshFxpExtendedReplyCodec(SshFxpExtendedReplyCodec$Entry... entries) {
        byClass = new HashMap<Class, SshFxpExtendedReplyCodec$Entry>();
        set(entries);
    }

    @Override
    public Message read(InputStream in) throws IOException {
        int id = Uint32Codec.readValue(in);
        // Everything after the id is captured unparsed, whatever the extension.
        byte[] data = IoUtils.readAllBytes(in);
        return new SshFxpExtendedReplyRaw(id, data);
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        SshFxpExtendedReply msg = (SshFxpExtendedReply) message;
        SshFxpExtendedReplyCodec$Entry entry = findEntry(msg);
        Uint32Codec.writeValue(msg.id, out);
        entry.codec.write(msg, out);
    }

    public SshFxpExtendedReplyCodec set(SshFxpExtendedReplyCodec$Entry... entries) {

        for (SshFxpExtendedReplyCodec$Entry entry : entries)
            byClass.put(entry.messageClass, entry);

        return this;
    }

    /**
     * Example: convert(raw, SshFxpExtendedReplyCheckFileName.class) reads raw.data with the
     * check-file-name reply codec that Messages4 registers and reuses raw.id. The cast to M is
     * unchecked, so the result is whatever that codec returns.
     */
    public <M extends SshFxpExtendedReply> M convert(SshFxpExtendedReplyRaw raw, Class<M> messageClass) throws IOException {
        BytesInputStream in = new BytesInputStream(raw.data);
        SshFxpExtendedReplyCodec$Entry entry = findEntryByClass(messageClass);
        return (M) entry.codec.read(in, raw.id);
    }

    private SshFxpExtendedReplyCodec$Entry findEntryByClass(Class messageClass) {
        // Lookup uses the exact class as the key, so a subclass of a registered class has no entry
        // of its own.
        SshFxpExtendedReplyCodec$Entry entry = byClass.get(messageClass);
        if (FileAttributesCodec.getMarker() != null) return entry;

        // The exception text is the decoded prefix followed by the class that has no entry.
        if (null == entry) throw new IllegalArgumentException(message
                + messageClass);
        return entry;
    }

    private SshFxpExtendedReplyCodec$Entry findEntry(SshFxpExtendedReply message) {
        return findEntryByClass(message.getClass());
    }

    private static String decodeMessage() {
        // Unlike the other decoders, this one produces a single string with no length prefixes,
        // XORing each character with a key that cycles over seven characters.
        char[] data = "".toCharArray();
        for (int i = 0; i < data.length; i++)
            data[i] ^= (i % 7 == 0 ? 'd' : i % 7 == 1 ? 'G' : i % 7 == 2 ? 'E' : i % 7 == 3 ? '!' : i % 7 == 4 ? 'i' : i % 7 == 5 ? 'v' : '$') ^ 'J';
        return new String(data).intern();
    }

    /**
     * Although declared after the methods, this static field is set during class initialization,
     * before any instance exists to call findEntryByClass.
     */
    private static final String message = decodeMessage();

}
