/*
 * A password user-auth request that also carries a new password. It holds both the old and new
 * passwords next to the names from the base class, and handlerClass and accept route it to its
 * Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgUserAuthRequestNewPassword extends SshMsgUserAuthRequest<SshMsgUserAuthRequestNewPassword.Handler> {

    public final String oldPassword;
    public final String newPassword;

    public SshMsgUserAuthRequestNewPassword(String username, String serviceName, String oldPassword, String newPassword) {
        // The base class checks the user and service names first. Then each password is
        // null-checked in turn, the old one before the new one.
        super(username, serviceName);
        Preconditions.checkNotNull(oldPassword);
        this.oldPassword = oldPassword;
        Preconditions.checkNotNull(newPassword);
        this.newPassword = newPassword;
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgUserAuthRequestNewPassword message, MessageTransport<Message> connection);
    }
}
