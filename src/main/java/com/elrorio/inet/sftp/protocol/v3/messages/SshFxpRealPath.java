/*
 * Carries a request id and a path string; accept forwards it and the connection to
 * SshFxpRealPath$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRealPath extends Message<SshFxpRealPath$Handler> {

    public final int id;
    public final String path;

    public SshFxpRealPath(int id, String path) {
        this.id = id;
        Preconditions.checkNotNull(path);
        // path is stored exactly as passed; nothing here resolves or rewrites it.
        this.path = path;
    }

    @Override
    public void accept(SshFxpRealPath$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
