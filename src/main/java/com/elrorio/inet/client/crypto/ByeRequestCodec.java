package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ByeRequest;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ByeRequest has no fields: its type code alone stands for it.
 */
public class ByeRequestCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        return new ByeRequest();
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
    }
}
