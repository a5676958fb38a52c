/*
 * Carries a request id, a handle, a 64-bit offset and an int length; accept dispatches it with the
 * connection to SshFxpRead$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRead extends Message<SshFxpRead$Handler> {

    public final int id;
    public final byte[] handle;
    public final long offset;
    public final int length;

    public SshFxpRead(int id, byte[] handle, long offset, int length) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        this.handle = handle;
        // offset and length are stored as given, so negative values are not rejected here.
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(SshFxpRead$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
