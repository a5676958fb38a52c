/*
 * Contract for one extension request body: read gets the id already parsed by SshFxpExtendedCodec,
 * and write gets the message and writes only its body, never the id or type.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtended;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SshFxpExtendedCodec$TypeCodec {
    public SshFxpExtended read(InputStream inputStream, int messageId) throws IOException;

    public void write(SshFxpExtended message, OutputStream outputStream) throws IOException;
}
