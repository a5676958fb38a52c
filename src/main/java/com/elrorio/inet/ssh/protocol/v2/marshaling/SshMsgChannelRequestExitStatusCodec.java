/*
 * Encodes and decodes the body of an SshMsgChannelRequestExitStatus, which is one uint32 exit
 * status read and written through Uint32Codec.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestExitStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestExitStatusCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    @Override
    public SshMsgChannelRequest read(InputStream in, int recipientChannel, boolean wantReply)
        throws IOException {
      int exitStatus = Uint32Codec.readValue(in);
      // The wantReply argument is not passed to this constructor, so read does not keep it; only
      // the channel and the exit status survive.
      return new SshMsgChannelRequestExitStatus(recipientChannel, exitStatus);
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      Uint32Codec.writeValue(((SshMsgChannelRequestExitStatus) message).exitStatus, out);
    }
  }
