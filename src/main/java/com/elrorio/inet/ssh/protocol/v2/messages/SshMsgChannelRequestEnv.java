/*
 * Message for a channel request that sets one named environment value, with the name and the value
 * held as strings. Both strings pass through Preconditions.checkNotNull before assignment, name
 * first. accept passes the message and the connection to the Handler interface that handlerClass
 * returns, so each request type reaches its own callback.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelRequestEnv extends SshMsgChannelRequest<SshMsgChannelRequestEnv.Handler> {

    public final String name;
    public final String value;

    public SshMsgChannelRequestEnv(int recipientChannel, boolean wantReply, String name, String value) {
        super(recipientChannel, wantReply);
        Preconditions.checkNotNull(name);
        this.name = name;
        Preconditions.checkNotNull(value);
        this.value = value;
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
        void handle(SshMsgChannelRequestEnv message, MessageTransport<Message> connection);
    }
}
