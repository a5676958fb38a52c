/*
 * Handles the new keys message, whose body is empty: reading consumes no bytes and writing emits
 * none.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgNewKeys;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgNewKeysCodec
    implements Codec<Message> {

    @Override
    public Message read(InputStream in)
        throws IOException {
      // Each read returns a fresh instance; nothing in the stream is consulted.
      return new SshMsgNewKeys();
    }

    @Override
    public void write(Message value, OutputStream out)
        throws IOException {
    }
}
