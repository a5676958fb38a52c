/*
 * Holds an FSTAT request, the id, a non-null handle and non-null FileAttributeFlags, and routes
 * itself through accept to an SshFxpFstat$Handler with the connection.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpFstat extends Message<SshFxpFstat$Handler> {

    public final int id;
    public final byte[] handle;
    public final FileAttributeFlags flags;

    public SshFxpFstat(int id, byte[] handle, FileAttributeFlags flags) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        this.handle = handle;
        Preconditions.checkNotNull(flags);
        this.flags = flags;
    }

    @Override
    public void accept(SshFxpFstat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
