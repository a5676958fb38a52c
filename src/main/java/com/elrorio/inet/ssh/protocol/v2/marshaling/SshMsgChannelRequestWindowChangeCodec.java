/*
 * Encodes and decodes the body of an SshMsgChannelRequestWindowChange: four uint32 values giving
 * width in characters, height in rows, width in pixels and height in pixels, in that order for
 * both read and write.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestWindowChange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestWindowChangeCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    @Override
    public SshMsgChannelRequest read(InputStream in, int recipientChannel, boolean wantReply)
        throws IOException {
      // These four reads must stay in the same order as the writes below. Reordering either side
      // would swap dimensions, for example putting the row count into the column field.
      int terminalCharactersWidth = Uint32Codec.readValue(in);
      int terminalRowsHeight = Uint32Codec.readValue(in);
      int terminalPixelsWidth = Uint32Codec.readValue(in);
      int terminalPixelsHeight = Uint32Codec.readValue(in);
      // wantReply is not passed to this constructor, so the decoded message holds only the channel
      // and the four sizes.
      return new SshMsgChannelRequestWindowChange(
          recipientChannel,
          terminalCharactersWidth,
          terminalRowsHeight,
          terminalPixelsWidth,
          terminalPixelsHeight
      );
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      SshMsgChannelRequestWindowChange request = (SshMsgChannelRequestWindowChange) message;
      Uint32Codec.writeValue(request.terminalCharactersWidth, out);
      Uint32Codec.writeValue(request.terminalRowsHeight, out);
      Uint32Codec.writeValue(request.terminalPixelsWidth, out);
      Uint32Codec.writeValue(request.terminalPixelsHeight, out);
    }
}
