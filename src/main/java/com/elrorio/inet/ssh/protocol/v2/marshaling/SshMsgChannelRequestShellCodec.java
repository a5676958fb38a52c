/*
 * Handles a channel request type with no fields of its own: read builds an
 * SshMsgChannelRequestShell from the caller-supplied channel and want-reply flag without consuming
 * any input, and write emits nothing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestShell;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestShellCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    @Override
    public SshMsgChannelRequest read(InputStream in, int recipientChannel, boolean wantReply)
        throws IOException {
      return new SshMsgChannelRequestShell(recipientChannel, wantReply);
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      // no request-specific data to write
    }
}
