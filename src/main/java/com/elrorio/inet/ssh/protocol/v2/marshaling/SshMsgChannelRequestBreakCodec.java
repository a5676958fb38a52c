/*
 * Handles the tail of a break request: a single uint32 holding the break length in milliseconds.
 * It is read after SshMsgChannelRequestCodec has parsed the recipient channel and the want-reply
 * flag, and both are passed through into the message.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestBreak;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestBreakCodec
  implements SshMsgChannelRequestCodec.RequestCodec
{


  @Override
  public SshMsgChannelRequest read(InputStream is, int recipientChannel, boolean wantReply) throws IOException {
    int breakLengthMillis = Uint32Codec.readValue(is);
    return new SshMsgChannelRequestBreak(
      recipientChannel,
      wantReply,
      breakLengthMillis
    );
  }


  @Override
  public void write(SshMsgChannelRequest message, OutputStream os) throws IOException {
    // The cast relies on the outer codec choosing this codec by message class. Only the break
    // length is written, since the header is emitted by the caller.
    SshMsgChannelRequestBreak requestBreak = (SshMsgChannelRequestBreak) message;
    Uint32Codec.writeValue(
      requestBreak.breakLengthMillis,
      os
    );
  }

}
