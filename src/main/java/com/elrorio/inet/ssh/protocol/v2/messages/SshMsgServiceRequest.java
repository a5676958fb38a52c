/*
 * A service-request message naming the service the sender asks for. As with the other messages,
 * handlerClass names its Handler and accept forwards this object and the connection to that
 * handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgServiceRequest extends Message<SshMsgServiceRequest.Handler> {

    public final String serviceName;

    public SshMsgServiceRequest(String serviceName) {
        // The null check runs before the assignment, so a request with no service name is never
        // built.
        Preconditions.checkNotNull(serviceName);
        this.serviceName = serviceName;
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
        void handle(SshMsgServiceRequest message, MessageTransport<Message> connection);
    }
}
