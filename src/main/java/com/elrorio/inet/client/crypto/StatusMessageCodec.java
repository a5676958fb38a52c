/*
 * Encodes a StatusMessage as its one int status through IntCodec; read decodes that int and wraps
 * it in a new StatusMessage.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.dh.message.StatusMessage;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of StatusMessage in order: status.
 */
public class StatusMessageCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        int status = IntCodec.readInt(in);
        return new StatusMessage(status);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Only a StatusMessage passes this cast; any other Settings2 throws ClassCastException
        // before the int is written.
        StatusMessage message = (StatusMessage) value;
        IntCodec.writeInt(message.status, out);
    }
}
