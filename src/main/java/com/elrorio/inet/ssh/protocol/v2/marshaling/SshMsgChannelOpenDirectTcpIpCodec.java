/*
 * Handles the type-specific tail of a direct-tcpip channel open: the target host and port, then
 * the originator address and port. Hosts are read as US-ASCII strings and ports as uint32. The
 * header values arrive already parsed from SshMsgChannelOpenCodec and are only passed into the
 * message.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpen;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenDirectTcpIp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelOpenDirectTcpIpCodec
  implements SshMsgChannelOpenCodec.TypeCodec
{


  @Override
  public SshMsgChannelOpen read(InputStream is, int senderChannel, long initialWindowSize, int maxPacketSize) throws IOException {
    String host = StringCodec.readUsAsciiValue(is);
    int port = Uint32Codec.readValue(is);
    String originatorAddress = StringCodec.readUsAsciiValue(is);
    int originatorPort = Uint32Codec.readValue(is);
    // The header arguments come first in the constructor call, ahead of the four fields read here,
    // matching the parameter order of SshMsgChannelOpenDirectTcpIp.
    return new SshMsgChannelOpenDirectTcpIp(
      senderChannel,
      initialWindowSize,
      maxPacketSize,
      host,
      port,
      originatorAddress,
      originatorPort
    );
  }


  @Override
  public void write(SshMsgChannelOpen message, OutputStream os) throws IOException {
    // The cast assumes SshMsgChannelOpenCodec selected this codec by class. Fields are written in
    // the same order read consumes them, so swapping any pair would misalign the peer's parse.
    SshMsgChannelOpenDirectTcpIp directTcpIp = (SshMsgChannelOpenDirectTcpIp) message;
    StringCodec.writeUsAsciiValue(
      directTcpIp.host,
      os
    );
    Uint32Codec.writeValue(
      directTcpIp.port,
      os
    );
    StringCodec.writeUsAsciiValue(
      directTcpIp.originatorAddress,
      os
    );
    Uint32Codec.writeValue(
      directTcpIp.originatorPort,
      os
    );
  }

}
