/*
 * Encodes and decodes an SshMsgDebug body: a boolean display flag, a UTF-8 message text and a
 * US-ASCII language tag, in that order in both directions.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDebug;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgDebugCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      // The flag comes first, through BooleanCodec. The two strings use different charsets, so
      // swapping their reads would also change how the bytes are decoded.
      boolean alwaysDisplay = BooleanCodec.readBoolean(in);
      String message = StringCodec.readUtf8Value(in);
      String languageTag = StringCodec.readUsAsciiValue(in);
      return new SshMsgDebug(alwaysDisplay, message, languageTag);
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
      SshMsgDebug message = (SshMsgDebug) value;
      BooleanCodec.writeBoolean(message.alwaysDisplay, out);
      StringCodec.writeUtf8Value(message.message, out);
      StringCodec.writeUsAsciiValue(message.languageTag, out);
    }
}
