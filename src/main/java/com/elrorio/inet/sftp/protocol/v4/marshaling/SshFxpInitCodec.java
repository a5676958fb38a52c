/*
 * Reads and writes an init message whose body here is only the uint32 version; nothing after the
 * version is read or written.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpInit;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpInitCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        return new SshFxpInit(Uint32Codec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        // A message that is not an SshFxpInit fails this cast with ClassCastException before
        // anything is written.
        Uint32Codec.writeValue(((SshFxpInit) message).version, out);
    }
}
