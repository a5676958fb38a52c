/*
 * Encodes and decodes the request-specific fields of an SshMsgChannelRequestPtyReq. read consumes
 * a US-ASCII terminal environment string, then four uint32 values for width in characters, height
 * in rows, width in pixels and height in pixels, then a terminal-mode list handled by
 * TerminalModesCodec. write emits the same fields in the same order, and the recipient channel and
 * want-reply flag come from the caller.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestPtyReq;
import com.elrorio.inet.ssh.protocol.v2.messages.TerminalMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SshMsgChannelRequestPtyReqCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    /**
     * The parameter r carries the recipient channel and is passed straight to the constructor as
     * its first argument.
     */
    @Override
    public SshMsgChannelRequest read(InputStream in, int r, boolean wantReply)
        throws IOException {
      // This string is read as US-ASCII, unlike the UTF-8 strings of the env and exec codecs.
      String env = StringCodec.readUsAsciiValue(in);
      int cols = Uint32Codec.readValue(in);
      int rows = Uint32Codec.readValue(in);
      int widthPixels = Uint32Codec.readValue(in);
      int heightPixels = Uint32Codec.readValue(in);
      List<TerminalMode> terminalModes = TerminalModesCodec.readValue(in);
      return new SshMsgChannelRequestPtyReq(
          r,
          wantReply,
          env,
          cols,
          rows,
          widthPixels,
          heightPixels,
          terminalModes
      );
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      SshMsgChannelRequestPtyReq request = (SshMsgChannelRequestPtyReq) message;
      // Each write mirrors one read above, in the same order.
      StringCodec.writeUsAsciiValue(request.terminalEnvironmentVariable, out);
      Uint32Codec.writeValue(request.terminalCharactersWidth, out);
      Uint32Codec.writeValue(request.terminalRowsHeight, out);
      Uint32Codec.writeValue(request.terminalPixelsWidth, out);
      Uint32Codec.writeValue(request.terminalPixelsHeight, out);
      TerminalModesCodec.writeValue(request.terminalModes, out);
    }
  }
