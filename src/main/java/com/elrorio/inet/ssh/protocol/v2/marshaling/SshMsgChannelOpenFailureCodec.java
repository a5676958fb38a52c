/*
 * Reads and writes a channel-open failure: recipient channel and reason code as uint32, then a
 * description string and a language tag. write mirrors read field for field.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenFailure;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelOpenFailureCodec
  implements Codec<Message>
{


  @Override
  public Message read(InputStream is) throws IOException {
    int recipientChannel = Uint32Codec.readValue(is);
    int reasonCode = Uint32Codec.readValue(is);
    // The description uses the UTF-8 codec while the language tag uses US-ASCII. Swapping them
    // would change how any non-ASCII description text is encoded.
    String description = StringCodec.readUtf8Value(is);
    String languageTag = StringCodec.readUsAsciiValue(is);
    return new SshMsgChannelOpenFailure(
      recipientChannel,
      reasonCode,
      description,
      languageTag
    );
  }


  @Override
  public void write(Message message, OutputStream os) throws IOException {
    // Any other message type fails with ClassCastException here, before anything reaches the
    // stream.
    SshMsgChannelOpenFailure failure = (SshMsgChannelOpenFailure) message;
    Uint32Codec.writeValue(
      failure.recipientChannel,
      os
    );
    Uint32Codec.writeValue(
      failure.reasonCode,
      os
    );
    StringCodec.writeUtf8Value(
      failure.description,
      os
    );
    StringCodec.writeUsAsciiValue(
      failure.languageTag,
      os
    );
  }

}
