/*
 * Converts the body of a password change request: the prompt as a UTF-8 string followed by the
 * language tag as a US-ASCII string, to and from SshMsgUserAuthPasswdChangeReq.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPasswdChangeReq;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgUserAuthPasswdChangeReqCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      String prompt = StringCodec.readUtf8Value(in);
      String languageTag = StringCodec.readUsAsciiValue(in);
      return new SshMsgUserAuthPasswdChangeReq(prompt, languageTag);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      SshMsgUserAuthPasswdChangeReq message = (SshMsgUserAuthPasswdChangeReq) value;
      StringCodec.writeUtf8Value(message.prompt, out);
      // Fields are written in the same order read expects them; swapping them would make the
      // prompt be decoded as the tag.
      StringCodec.writeUsAsciiValue(message.languageTag, out);
    }
}
