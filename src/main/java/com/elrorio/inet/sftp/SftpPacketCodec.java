/*
 * Frames SFTP messages on a byte stream. Read takes a uint32 length, gathers exactly that many
 * bytes and gives them to the wrapped message codec as a stream of their own, so that codec cannot
 * run into the next packet. Write encodes the message into a buffer first, so its size is known
 * before the length prefix goes out.
 */
package com.elrorio.inet.sftp;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The packets of an SFTP channel: each message preceded by its length as a uint32.
 */
public class SftpPacketCodec implements Codec<Message> {
    private final Codec<Message> messageCodec;

    public SftpPacketCodec(Codec<Message> messageCodec) {
        Preconditions.checkNotNull(messageCodec);
        this.messageCodec = messageCodec;
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        int length = Uint32Codec.readValue(inputStream);
        // Lengths that come back as a negative int are rejected here, before the loop could run
        // with a negative count.
        if (length < 0) {
            throw new IOException("Packet length out of range");
        }
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A single read may return fewer bytes than asked, so the loop goes on until the whole
        // length has arrived, in chunks of at most 8192 bytes; a length of zero yields an empty
        // body.
        for (int remaining = length; remaining > 0; ) {
            int count = inputStream.read(buffer, 0, Math.min(remaining, buffer.length));
            if (count < 0) {
                throw new EOFException();
            }
            packet.write(buffer, 0, count);
            remaining -= count;
        }
        return messageCodec.read(new ByteArrayInputStream(packet.toByteArray()));
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        messageCodec.write(message, packet);
        // The prefix counts only the body bytes, not the four length bytes themselves.
        Uint32Codec.writeValue(packet.size(), outputStream);
        packet.writeTo(outputStream);
    }
}
