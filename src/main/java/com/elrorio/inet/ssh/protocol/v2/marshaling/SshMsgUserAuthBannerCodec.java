/*
 * Converts the body of a user authentication banner: the banner text as a UTF-8 string, then a
 * language tag as a US-ASCII string, read and written in that order.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthBanner;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgUserAuthBannerCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      // The text and the tag use different character sets, so each field needs its own StringCodec
      // call.
      String message = StringCodec.readUtf8Value(in);
      String languageTag = StringCodec.readUsAsciiValue(in);
      return new SshMsgUserAuthBanner(message, languageTag);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      SshMsgUserAuthBanner message = (SshMsgUserAuthBanner) value;
      StringCodec.writeUtf8Value(message.message, out);
      StringCodec.writeUsAsciiValue(message.languageTag, out);
    }
}
