/*
 * Holds an INIT message, which unlike the other messages here carries no request id, only a
 * version number stored unchecked; accept routes it to an SshFxpInit$Handler.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpInit extends Message<SshFxpInit$Handler> {

    public final int version;

    public SshFxpInit(int version) {
        this.version = version;
    }

    @Override
    public void accept(SshFxpInit$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
