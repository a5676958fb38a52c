/*
 * Message delivering a named signal to a channel, with the name held as a string and routed
 * through its own Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelRequestSignal extends SshMsgChannelRequest<SshMsgChannelRequestSignal.Handler> {

    public final String signalName;

    public SshMsgChannelRequestSignal(int recipientChannel, String signalName) {
        // The reply flag is always false for this type; the constructor takes no wantReply
        // argument, so a caller cannot ask for a reply to a signal.
        super(recipientChannel, false);
        Preconditions.checkNotNull(signalName);
        this.signalName = signalName;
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
        void handle(SshMsgChannelRequestSignal message, MessageTransport<Message> connection);
    }
}
