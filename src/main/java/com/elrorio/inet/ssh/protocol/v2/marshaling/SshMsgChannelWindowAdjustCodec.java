/*
 * Encodes and decodes an SshMsgChannelWindowAdjust body: a uint32 recipient channel followed by a
 * uint32 byte count.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelWindowAdjust;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelWindowAdjustCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      int recipientChannel = Uint32Codec.readValue(in);
      // The byte count is read with readLongValue into a long, while the channel uses readValue
      // into an int. write passes the long field to writeValue, so this field is handled as a long
      // in both directions.
      long bytesToAdd = Uint32Codec.readLongValue(in);
      return new SshMsgChannelWindowAdjust(recipientChannel, bytesToAdd);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      SshMsgChannelWindowAdjust message = (SshMsgChannelWindowAdjust) value;
      Uint32Codec.writeValue(message.recipientChannel, out);
      Uint32Codec.writeValue(message.bytesToAdd, out);
    }
}
