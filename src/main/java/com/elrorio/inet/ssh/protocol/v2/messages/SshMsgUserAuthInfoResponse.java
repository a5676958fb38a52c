/*
 * A keyboard-interactive info response holding the answers given. It reaches its Handler through
 * handlerClass and accept, together with the connection.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.List;

public class SshMsgUserAuthInfoResponse extends Message<SshMsgUserAuthInfoResponse.Handler> {

    /**
     * The list is stored as passed and only a null list is refused, so a response with zero
     * answers is a valid message.
     */
    public final List<String> responses;

    public SshMsgUserAuthInfoResponse(List<String> responses) {
        Preconditions.checkNotNull(responses);
        this.responses = responses;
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
        void handle(SshMsgUserAuthInfoResponse message, MessageTransport<Message> connection);
    }
}
