/*
 * This type dispatches like every other message, through handlerClass and accept. A dispatcher can
 * therefore treat leftover codes with the same handler mechanism it uses for known messages.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

/**
 * A message whose code no codec entry knows: its code and the payload after it.
 */
public class UnknownMessage extends Message<UnknownMessage.Handler> {

    /**
     * This is an int with no range check, so any code value the caller passes is kept as given.
     */
    public final int messageCode;
    public final byte[] data;

    public UnknownMessage(int messageCode, byte[] data) {
        this.messageCode = messageCode;
        Preconditions.checkNotNull(data);
        // The array is stored by reference, and an empty payload passes the null check.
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
        void handle(UnknownMessage message, MessageTransport<Message> connection);
    }
}
