package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.Marker;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marker has no fields: its type code alone stands for it.
 */
public class MarkerCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        return new Marker();
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
    }
}
