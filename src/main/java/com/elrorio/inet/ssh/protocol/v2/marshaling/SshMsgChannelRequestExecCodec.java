/*
 * Encodes and decodes the one field that follows the common channel-request header of an
 * SshMsgChannelRequestExec, a UTF-8 command string. The recipient channel and want-reply flag
 * arrive as arguments and go into the message unchanged.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestExec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestExecCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    @Override
    public SshMsgChannelRequest read(InputStream in, int recipientChannel, boolean wantReply)
        throws IOException {
      String command = StringCodec.readUtf8Value(in);
      return new SshMsgChannelRequestExec(recipientChannel, wantReply, command);
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      // The cast throws ClassCastException if a different request type reaches this codec.
      StringCodec.writeUtf8Value(((SshMsgChannelRequestExec) message).command, out);
    }
  }
