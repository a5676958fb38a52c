/*
 * An unimplemented-message reply that records one packet sequence number. handlerClass and accept
 * route it, together with the connection, to its own Handler interface.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgUnimplemented extends Message<SshMsgUnimplemented.Handler> {

    /**
     * This is a plain Java int with no range check, so any value, negative ones included, is kept
     * as given.
     */
    public final int packetSequenceNumber;

    public SshMsgUnimplemented(int packetSequenceNumber) {
        this.packetSequenceNumber = packetSequenceNumber;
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
        void handle(SshMsgUnimplemented message, MessageTransport<Message> connection);
    }
}
