/*
 * Encodes a LoginMessage as a lead byte and the login and password, each a one-byte length and
 * that many UTF-8 bytes; read passes the lead byte to checkCode, write sends OK_CODE.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.LoginMessage;
import com.elrorio.util.IoUtils;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * User name and password request: sub-negotiation version, then each value led by its length.
 */
public class LoginCodec extends HeaderCheckedCodec {
    @Override
    public Message2 read(InputStream instream) throws IOException {
        checkCode(ByteStreams.readByte(instream) & 0xFF);
        String login = readValue(instream);
        return new LoginMessage(login, readValue(instream));
    }

    private static String readValue(InputStream instream) throws IOException {
        // The mask makes the length unsigned, so a length byte of 0xC8 allocates 200 bytes rather
        // than a negative size.
        byte[] value = new byte[ByteStreams.readByte(instream) & 0xFF];
        return new String(IoUtils.readFully(value, instream), StandardCharsets.UTF_8);
    }

    @Override
    public void write(Message2 message, OutputStream outstream) throws IOException {
        LoginMessage login = (LoginMessage) message;
        ByteStreams.writeByte((byte) OK_CODE, outstream);
        writeValue(login.login, outstream);
        // A null password is written as an empty value, which read returns as an empty string, not
        // null.
        writeValue(login.password == null ? "" : login.password, outstream);
    }

    private static void writeValue(String value, OutputStream outstream) throws IOException {
        // The length byte counts UTF-8 bytes, not characters, so it must stay within 255 bytes;
        // "é" alone takes 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        ByteStreams.writeByte((byte) bytes.length, outstream);
        outstream.write(bytes);
    }
}
