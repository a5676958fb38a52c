/*
 * Holds a request id and a path; accept forwards it and the connection to
 * SshFxpRmdir$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRmdir extends Message<SshFxpRmdir$Handler> {

    public final int id;
    public final String path;

    public SshFxpRmdir(int id, String path) {
        this.id = id;
        Preconditions.checkNotNull(path);
        // The path string is stored as given, and id takes any int value.
        this.path = path;
    }

    @Override
    public void accept(SshFxpRmdir$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
