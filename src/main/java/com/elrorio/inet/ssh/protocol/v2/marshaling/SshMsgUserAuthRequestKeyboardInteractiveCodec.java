/*
 * Reads and writes the keyboard-interactive fields of a user authentication request: a language
 * tag followed by a name list of submethods, in the same order in both directions.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.NameListCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestKeyboardInteractive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Marshals keyboard-interactive authentication requests.
 */
public class SshMsgUserAuthRequestKeyboardInteractiveCodec implements SshMsgUserAuthRequestCodec.MethodCodec {

    /**
     * Called after the outer codec has read the method name, so the stream is positioned at the
     * language tag. The username and service name come from the caller.
     */
    public SshMsgUserAuthRequest read(InputStream in, String username, String serviceName) throws IOException {
        String languageTag = StringCodec.readUsAsciiValue(in);
        List<String> subMethods = NameListCodec.readUtf8Value(in);

        return new SshMsgUserAuthRequestKeyboardInteractive(username, serviceName, languageTag, subMethods);
    }

    public void write(SshMsgUserAuthRequest msg, OutputStream out) throws IOException {
        SshMsgUserAuthRequestKeyboardInteractive request = (SshMsgUserAuthRequestKeyboardInteractive) msg;

        StringCodec.writeUtf8Value(request.languageTag, out);
        NameListCodec.writeUtf8Value(request.subMethods, out);
    }
}
