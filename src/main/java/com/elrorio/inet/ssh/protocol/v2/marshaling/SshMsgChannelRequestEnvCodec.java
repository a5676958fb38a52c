/*
 * Encodes and decodes the request-specific part of an SshMsgChannelRequestEnv: two UTF-8 strings,
 * name then value, through StringCodec. The caller supplies the already-decoded recipient channel
 * and want-reply flag, so read consumes only these two strings and write emits only them.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestEnv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgChannelRequestEnvCodec
    implements SshMsgChannelRequestCodec.RequestCodec {

    @Override
    public SshMsgChannelRequest read(InputStream in, int recipientChannel, boolean wantReply)
        throws IOException {
      // The name is read before the value, and write keeps the same order, so both directions
      // agree on the layout.
      String name = StringCodec.readUtf8Value(in);
      String value = StringCodec.readUtf8Value(in);
      return new SshMsgChannelRequestEnv(recipientChannel, wantReply, name, value);
    }

    @Override
    public void write(SshMsgChannelRequest message, OutputStream out)
        throws IOException {
      SshMsgChannelRequestEnv request = (SshMsgChannelRequestEnv) message;
      StringCodec.writeUtf8Value(request.name, out);
      StringCodec.writeUtf8Value(request.value, out);
    }
}
