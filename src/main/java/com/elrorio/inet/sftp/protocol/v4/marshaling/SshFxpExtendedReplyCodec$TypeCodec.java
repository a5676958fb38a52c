/*
 * Contract for one extension reply body: read gets the id already parsed by
 * SshFxpExtendedReplyCodec, and write gets the message and emits only its body.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedReply;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SshFxpExtendedReplyCodec$TypeCodec {
    public SshFxpExtendedReply read(InputStream inputStream, int messageId) throws IOException;

    public void write(SshFxpExtendedReply message, OutputStream outputStream) throws IOException;
}
