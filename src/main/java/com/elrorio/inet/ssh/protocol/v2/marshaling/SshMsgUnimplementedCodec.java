/*
 * Converts the body of an unimplemented message, which holds the uint32 sequence number of the
 * packet the peer could not handle.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUnimplemented;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgUnimplementedCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      int packetSequenceNumber = Uint32Codec.readValue(in);
      return new SshMsgUnimplemented(packetSequenceNumber);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      // Writes the number back as a uint32; other Message types fail at the cast.
      Uint32Codec.writeValue(((SshMsgUnimplemented) value).packetSequenceNumber, out);
    }
}
