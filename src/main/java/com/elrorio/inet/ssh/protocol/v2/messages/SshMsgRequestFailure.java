/*
 * A request-failure message that carries no data. handlerClass names the Handler a dispatcher must
 * find, and accept calls that handler's handle overload for this type with the given connection.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgRequestFailure extends Message<SshMsgRequestFailure.Handler> {

    public SshMsgRequestFailure() {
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
        void handle(SshMsgRequestFailure message, MessageTransport<Message> connection);
    }
}
