/*
 * Carries a PathCommand as one UTF-8 string, its name field, through LengthPrefixedStringCodec;
 * read returns a new PathCommand holding the decoded string.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.PathCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of PathCommand in order: name.
 */
public class PathCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        String name = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new PathCommand(name);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Any Settings2 other than PathCommand fails this cast with ClassCastException before a
        // byte reaches the stream.
        PathCommand message = (PathCommand) value;
        LengthPrefixedStringCodec.writeString(message.name, StandardCharsets.UTF_8, out);
    }
}
