/*
 * Reads and writes a channel-open confirmation as four uint32 fields in fixed order: recipient
 * channel, sender channel, initial window size and maximum packet size. write emits exactly the
 * fields that read consumes, in the same sequence.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenConfirmation;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelOpenConfirmationCodec
  implements Codec<Message>
{


  @Override
  public Message read(InputStream is) throws IOException {
    int recipientChannel = Uint32Codec.readValue(is);
    int senderChannel = Uint32Codec.readValue(is);
    // Read into a long, as in the channel-open header, so values above 2147483647 stay
    // non-negative.
    long initialWindowSize = Uint32Codec.readLongValue(is);
    int maxPacketSize = Uint32Codec.readValue(is);
    return new SshMsgChannelOpenConfirmation(
      recipientChannel,
      senderChannel,
      initialWindowSize,
      maxPacketSize
    );
  }


  @Override
  public void write(Message message, OutputStream os) throws IOException {
    // A message of any other type fails with ClassCastException before any bytes are written.
    SshMsgChannelOpenConfirmation confirmation = (SshMsgChannelOpenConfirmation) message;
    Uint32Codec.writeValue(
      confirmation.recipientChannel,
      os
    );
    Uint32Codec.writeValue(
      confirmation.senderChannel,
      os
    );
    Uint32Codec.writeValue(
      confirmation.initialWindowSize,
      os
    );
    Uint32Codec.writeValue(
      confirmation.maxPacketSize,
      os
    );
  }

}
