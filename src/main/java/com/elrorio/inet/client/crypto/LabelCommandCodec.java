/*
 * Encodes a LabelCommand body as one UTF-8 string, its label, written and read through
 * LengthPrefixedStringCodec.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.LabelCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of LabelCommand in order: label.
 */
public class LabelCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Read takes only the label, matching the single field that write emits.
        String label = LengthPrefixedStringCodec.readString(StandardCharsets.UTF_8, in);
        return new LabelCommand(label);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // The cast rejects any other Settings2 type with ClassCastException before anything is
        // written.
        LabelCommand message = (LabelCommand) value;
        LengthPrefixedStringCodec.writeString(message.label, StandardCharsets.UTF_8, out);
    }
}
