/*
 * Encodes and decodes an SshMsgDisconnect body: a uint32 reason code, a UTF-8 description and a
 * US-ASCII language tag. read and write walk the fields in the same order, which is what lets this
 * codec read back its own output.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDisconnect;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgDisconnectCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      int reasonCode = Uint32Codec.readValue(in);
      String description = StringCodec.readUtf8Value(in);
      // The language tag is decoded as US-ASCII, unlike the description before it.
      String languageTag = StringCodec.readUsAsciiValue(in);
      return new SshMsgDisconnect(reasonCode, description, languageTag);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      SshMsgDisconnect message = (SshMsgDisconnect) value;
      Uint32Codec.writeValue(message.reasonCode, out);
      StringCodec.writeUtf8Value(message.description, out);
      StringCodec.writeUsAsciiValue(message.languageTag, out);
    }
}
