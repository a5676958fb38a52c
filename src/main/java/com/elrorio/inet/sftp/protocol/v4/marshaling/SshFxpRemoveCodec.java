/*
 * Converts a REMOVE request between stream bytes and an SshFxpRemove, with the uint32 id first and
 * the UTF-8 file name second; read and write must keep that order in step.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRemove;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a REMOVE request: request id, then the file name.
 */
public class SshFxpRemoveCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String filename = StringCodec.readUtf8Value(input);
        return new SshFxpRemove(id, filename);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast assumes only an SshFxpRemove is routed here; any other Message type throws
        // ClassCastException.
        SshFxpRemove remove = (SshFxpRemove)msg;
        Uint32Codec.writeValue(remove.id, output);
        StringCodec.writeUtf8Value(remove.filename, output);
    }

}
