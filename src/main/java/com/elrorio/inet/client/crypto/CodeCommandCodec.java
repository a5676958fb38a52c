/*
 * Encodes a CodeCommand body as one int code through IntCodec and decodes it back into a new
 * CodeCommand.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.CodeCommand;
import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the fields of CodeCommand in order: code.
 */
public class CodeCommandCodec implements Codec<Settings2> {
    @Override
    public Settings2 read(InputStream in) throws IOException {
        // Read takes only this one int from the stream, matching what write emits.
        int code = IntCodec.readInt(in);
        return new CodeCommand(code);
    }

    @Override
    public void write(Settings2 value, OutputStream out) throws IOException {
        // Because of the cast before writing, any other Settings2 type throws ClassCastException
        // and nothing is written.
        CodeCommand message = (CodeCommand) value;
        IntCodec.writeInt(message.code, out);
    }
}
