/*
 * Holds a CLOSE request, its id and the non-null handle bytes, and routes itself to an
 * SshFxpClose$Handler through accept together with the connection.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpClose extends Message<SshFxpClose$Handler> {

    public final int id;
    public final byte[] handle;

    public SshFxpClose(int id, byte[] handle) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        this.handle = handle;
    }

    @Override
    public void accept(SshFxpClose$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
