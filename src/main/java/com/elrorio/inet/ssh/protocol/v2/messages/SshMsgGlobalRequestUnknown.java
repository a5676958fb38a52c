/*
 * Message holding a global request as its name string, the reply flag and an opaque byte array in
 * place of parsed fields. The name and the data go through Preconditions.checkNotNull, and accept
 * passes the message and the connection to its own Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgGlobalRequestUnknown extends SshMsgGlobalRequest<SshMsgGlobalRequestUnknown.Handler> {

    public final String requestName;
    public final byte[] data;

    /**
     * The argument order is name, reply flag, then data, which differs from the channel request
     * counterpart, where the channel number comes first.
     */
    public SshMsgGlobalRequestUnknown(String requestName, boolean wantReply, byte[] data) {
        super(wantReply);
        Preconditions.checkNotNull(requestName);
        this.requestName = requestName;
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
        void handle(SshMsgGlobalRequestUnknown message, MessageTransport<Message> connection);
    }
}
