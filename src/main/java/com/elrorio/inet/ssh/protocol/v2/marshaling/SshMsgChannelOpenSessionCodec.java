/*
 * Session channel opens carry nothing after the common header. read builds the message from the
 * passed header values without touching the stream, and write emits nothing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpen;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelOpenSessionCodec
  implements SshMsgChannelOpenCodec.TypeCodec
{


  @Override
  public SshMsgChannelOpen read(InputStream is, int senderChannel, long initialWindowSize, int maxPacketSize) throws IOException {
    return new SshMsgChannelOpenSession(
      senderChannel,
      initialWindowSize,
      maxPacketSize
    );
  }


  /**
   * Writing nothing matches read, which consumes no bytes, so both sides agree that the payload
   * ends at the header.
   */
  @Override
  public void write(SshMsgChannelOpen message, OutputStream os) throws IOException {
  }

}
