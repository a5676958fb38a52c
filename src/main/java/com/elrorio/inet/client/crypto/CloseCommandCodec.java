/*
 * Neither method touches the stream: read consumes no bytes and returns a new CloseCommand, and
 * write ignores its value, so any Settings2 passes without a cast.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.CloseCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * CloseCommand has no fields: its type code alone stands for it.
 */
public class CloseCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        return new CloseCommand();
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
    }
}
