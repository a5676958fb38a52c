/*
 * A user-auth failure message that lists the methods which can continue and records whether the
 * last attempt partly succeeded. handlerClass and accept route it to its Handler with the
 * connection.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.List;

public class SshMsgUserAuthFailure extends Message<SshMsgUserAuthFailure.Handler> {

    /**
     * The list reference is stored as passed and is not copied here. Later changes the caller
     * makes to that list show through this field, even though the field itself is final.
     */
    public final List<String> authenticationsThatCanContinue;
    /**
     * This is a primitive boolean, so it needs no null check.
     */
    public final boolean partialSuccess;

    public SshMsgUserAuthFailure(List<String> authenticationsThatCanContinue, boolean partialSuccess) {
        Preconditions.checkNotNull(authenticationsThatCanContinue);
        this.authenticationsThatCanContinue = authenticationsThatCanContinue;
        this.partialSuccess = partialSuccess;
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
        void handle(SshMsgUserAuthFailure message, MessageTransport<Message> connection);
    }
}
