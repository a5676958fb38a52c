/*
 * Encodes a LoginRequest body as two UTF-8 strings, the user and then the password, and reads them
 * back in the same order.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.LoginRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of LoginRequest in order: user, password.
 */
public class LoginRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String user = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        // The password is read with the same string codec as the user, and this class applies no
        // other transform to either one.
        String password = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new LoginRequest(user, password);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any other Settings2 type fails on this cast before anything is written.
        LoginRequest message = (LoginRequest) value;
        LengthPrefixedStringCodec.writeString(message.user, StandardCharsets.UTF_8, out);
        LengthPrefixedStringCodec.writeString(message.password, StandardCharsets.UTF_8, out);
    }
}
