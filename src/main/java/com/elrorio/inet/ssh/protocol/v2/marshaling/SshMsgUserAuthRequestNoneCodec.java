/*
 * Handles the none method, which has no fields after the method name: read consumes nothing from
 * the stream and write emits nothing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marshals none authentication requests.
 */
public class SshMsgUserAuthRequestNoneCodec implements SshMsgUserAuthRequestCodec.MethodCodec {
    
    public SshMsgUserAuthRequest read(InputStream in, String username, String serviceName) throws IOException {
        return new SshMsgUserAuthRequestNone(username, serviceName);
    }

    /**
     * The outer codec has already written every field this method has.
     */
    public void write(SshMsgUserAuthRequest msg, OutputStream out) throws IOException {
    }
    
}
