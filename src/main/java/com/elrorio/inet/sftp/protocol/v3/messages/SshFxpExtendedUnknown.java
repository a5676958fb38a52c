/*
 * Extended request that keeps its type name and body as raw bytes, both non-null, beside the
 * request id, so a handler can still answer that id. accept forwards itself and the connection.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpExtendedUnknown extends SshFxpExtended<SshFxpExtendedUnknown$Handler> {

    public final String type;
    public final byte[] data;

    public SshFxpExtendedUnknown(int id, String type, byte[] data) {
        super(id);
        Preconditions.checkNotNull(type);
        this.type = type;
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public void accept(SshFxpExtendedUnknown$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
