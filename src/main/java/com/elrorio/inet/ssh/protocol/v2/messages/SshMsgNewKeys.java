/*
 * An SSH new-keys message with no fields. handlerClass tells a dispatcher which Handler interface
 * to look up, and accept calls that handler's handle overload with this message and the connection
 * passed in.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgNewKeys extends Message<SshMsgNewKeys.Handler> {

    public SshMsgNewKeys() {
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
        void handle(SshMsgNewKeys message, MessageTransport<Message> connection);
    }
}
