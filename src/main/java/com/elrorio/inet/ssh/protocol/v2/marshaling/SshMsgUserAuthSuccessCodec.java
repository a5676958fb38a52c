/*
 * Handles the success message, which has no payload: read ignores the stream and returns a new
 * SshMsgUserAuthSuccess, and write emits nothing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthSuccess;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marshals user authentication success messages.
 */
public class SshMsgUserAuthSuccessCodec implements Codec<Message> {

    public Message read(InputStream in) throws IOException {
        return new SshMsgUserAuthSuccess();
    }

    public void write(Message msg, OutputStream out) throws IOException {
    }
}
