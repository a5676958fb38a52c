/*
 * Carries a request id, a handle and a FileAttributes value in public final fields; accept passes
 * the message and the given connection to the matching handler's handle method.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpFsetStat extends Message<SshFxpFsetStat$Handler> {

    public final int id;
    public final byte[] handle;
    public final FileAttributes attributes;

    public SshFxpFsetStat(int id, byte[] handle, FileAttributes attributes) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        // The array is kept by reference, not copied.
        this.handle = handle;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }

    @Override
    public void accept(SshFxpFsetStat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
