/*
 * Encodes a VersionMessage as a lead byte and a version byte; read passes the lead byte to
 * checkCode, while write sends ACK_CODE there rather than the OK_CODE used by LoginCodec and
 * StatusCodec.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.VersionMessage;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The server's method choice: version byte, then the chosen method.
 */
public class VersionCodec extends CodecBase {
    @Override
    public Message2 read(InputStream instream) throws IOException {
        checkCode(ByteStreams.readByte(instream) & 0xFF);
        return new VersionMessage(ByteStreams.readByte(instream) & 0xFF);
    }

    @Override
    public void write(Message2 message, OutputStream outstream) throws IOException {
        ByteStreams.writeByte((byte) ACK_CODE, outstream);
        // The version is narrowed to one byte; read's mask returns values 0 to 255 unchanged.
        ByteStreams.writeByte((byte) ((VersionMessage) message).version, outstream);
    }
}
