/*
 * Encodes a StatusMessage as a lead byte and a status byte; read passes the lead byte to
 * checkCode, write sends OK_CODE in its place.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.StatusMessage;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The answer to the user name and password: sub-negotiation version, then the status.
 */
public class StatusCodec extends HeaderCheckedCodec {
    @Override
    public Message2 read(InputStream instream) throws IOException {
        checkCode(ByteStreams.readByte(instream) & 0xFF);
        // The status is masked to an unsigned 0 to 255, so byte 0xFF reads as 255.
        return new StatusMessage(ByteStreams.readByte(instream) & 0xFF);
    }

    @Override
    public void write(Message2 message, OutputStream outstream) throws IOException {
        ByteStreams.writeByte((byte) OK_CODE, outstream);
        ByteStreams.writeByte((byte) ((StatusMessage) message).status, outstream);
    }
}
