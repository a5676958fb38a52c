/*
 * A user-auth request whose method name is held as a string, with the rest of its payload kept as
 * raw bytes. handlerClass and accept route it with the connection to its Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgUserAuthRequestUnknown extends SshMsgUserAuthRequest<SshMsgUserAuthRequestUnknown.Handler> {

    public final String method;
    /**
     * The array is stored by reference and is not copied, so a caller that keeps and changes it
     * also changes what handlers see. An empty array passes the check.
     */
    public final byte[] data;

    public SshMsgUserAuthRequestUnknown(String username, String serviceName, String method, byte[] data) {
        super(username, serviceName);
        Preconditions.checkNotNull(method);
        this.method = method;
        Preconditions.checkNotNull(data);
        this.data = data;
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
        void handle(SshMsgUserAuthRequestUnknown message, MessageTransport<Message> connection);
    }
}
