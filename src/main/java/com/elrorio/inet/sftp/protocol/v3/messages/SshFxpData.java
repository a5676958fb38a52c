/*
 * DATA reply with its request id and non-null payload bytes. accept forwards itself and the
 * connection to the handler of this type.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpData extends Message<SshFxpData$Handler> {

    public final int id;
    public final byte[] data;

    public SshFxpData(int id, byte[] data) {
        this.id = id;
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public void accept(SshFxpData$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
