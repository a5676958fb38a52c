/*
 * Converts the body of a channel data message: a uint32 recipient channel followed by the data as
 * a length-prefixed string.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelData;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelDataCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      int recipientChannel = Uint32Codec.readValue(in);
      byte[] data = StringCodec.readValue(in);
      return new SshMsgChannelData(recipientChannel, data);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      // Fields are written in the same order read takes them: the channel first, then the data.
      SshMsgChannelData message = (SshMsgChannelData) value;
      Uint32Codec.writeValue(message.recipientChannel, out);
      // Writes only the slice of the data array from offset for length bytes, so a payload held
      // inside a larger buffer can be sent as a slice.
      StringCodec.writeValue(message.data, message.offset, message.length, out);
    }
}
