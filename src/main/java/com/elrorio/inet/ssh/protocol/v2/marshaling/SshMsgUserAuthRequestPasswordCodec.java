/*
 * Reads and writes the password method, where a leading boolean decides the layout. False is
 * followed by one password, and true by the old password and then the new one. Reading chooses the
 * message class from the flag, and writing chooses the flag from the message class.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNewPassword;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPassword;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Marshals password authentication requests.
 */
public class SshMsgUserAuthRequestPasswordCodec implements SshMsgUserAuthRequestCodec.MethodCodec {

    public SshMsgUserAuthRequest read(InputStream in, String username, String serviceName) throws IOException {
        // The flag must be read first because it decides whether one string or two follow.
        boolean changePassword = BooleanCodec.readBoolean(in);
        if (changePassword) {
            String oldPassword = StringCodec.readUtf8Value(in);
            String newPassword = StringCodec.readUtf8Value(in);

            return new SshMsgUserAuthRequestNewPassword(username, serviceName, oldPassword, newPassword);
        }

        String password = StringCodec.readUtf8Value(in);
        return new SshMsgUserAuthRequestPassword(username, serviceName, password);
    }

    public void write(SshMsgUserAuthRequest msg, OutputStream out) throws IOException {
        // With a null string table, a new-password request writes true and then both passwords.
        // Every other case falls through to the single-password layout.
        if (MessageCodec.getStringTable() == null && msg instanceof SshMsgUserAuthRequestNewPassword) {
            SshMsgUserAuthRequestNewPassword message = (SshMsgUserAuthRequestNewPassword) msg;
            BooleanCodec.writeBoolean(true, out);
            StringCodec.writeUtf8Value(message.oldPassword, out);
            StringCodec.writeUtf8Value(message.newPassword, out);

            return;
        }

        // Any message that gets here must be an SshMsgUserAuthRequestPassword, or the cast throws
        // ClassCastException.
        SshMsgUserAuthRequestPassword request = (SshMsgUserAuthRequestPassword) msg;

        BooleanCodec.writeBoolean(false, out);
        StringCodec.writeUtf8Value(request.password, out);
    }
}
