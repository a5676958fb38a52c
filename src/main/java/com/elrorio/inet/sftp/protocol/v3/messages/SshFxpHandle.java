/*
 * Holds a request id and a handle byte array; accept calls back the given SshFxpHandle$Handler
 * with this message and the connection.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpHandle extends Message<SshFxpHandle$Handler> {

    public final int id;
    public final byte[] handle;

    public SshFxpHandle(int id, byte[] handle) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        // Stored by reference; only the handle is null-checked.
        this.handle = handle;
    }

    @Override
    public void accept(SshFxpHandle$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
