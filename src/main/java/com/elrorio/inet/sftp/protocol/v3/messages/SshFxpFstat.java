/*
 * Carries a request id and a handle; accept dispatches the message, with the given connection, to
 * SshFxpFstat$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpFstat extends Message<SshFxpFstat$Handler> {

    public final int id;
    public final byte[] handle;

    public SshFxpFstat(int id, byte[] handle) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        // The handle array is kept by reference, so changes the caller makes afterward show
        // through.
        this.handle = handle;
    }

    @Override
    public void accept(SshFxpFstat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
