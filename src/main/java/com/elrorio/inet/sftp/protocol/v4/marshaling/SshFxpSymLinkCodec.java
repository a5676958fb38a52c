/*
 * Converts a SYMLINK request between stream bytes and an SshFxpSymLink: a uint32 id, then the link
 * path and the target path as UTF-8 strings.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpSymLink;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a SYMLINK request: request id, the link path, then the target path.
 */
public class SshFxpSymLinkCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String linkPath = StringCodec.readUtf8Value(input);
        // The two paths share one encoding, so only their position tells them apart; read and
        // write must both keep the link first and the target second, or the link would be made the
        // wrong way round.
        String targetPath = StringCodec.readUtf8Value(input);
        return new SshFxpSymLink(id, linkPath, targetPath);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpSymLink symLink = (SshFxpSymLink)msg;
        Uint32Codec.writeValue(symLink.id, output);
        StringCodec.writeUtf8Value(symLink.linkPath, output);
        StringCodec.writeUtf8Value(symLink.targetPath, output);
    }

}
