/*
 * Converts the body of a service request message: one service name, read and written as a
 * length-prefixed US-ASCII string.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceRequest;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgServiceRequestCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      // The name is the message's only field, so nothing follows it in the body.
      String serviceName = StringCodec.readUsAsciiValue(in);
      return new SshMsgServiceRequest(serviceName);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      // Only SshMsgServiceRequest values are accepted; any other Message fails at the cast.
      StringCodec.writeUsAsciiValue(((SshMsgServiceRequest) value).serviceName, out);
    }
}
