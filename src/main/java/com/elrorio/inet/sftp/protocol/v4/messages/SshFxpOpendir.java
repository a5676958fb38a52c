/*
 * Request message holding a request id and a non-null path; accept() forwards it with its
 * connection to SshFxpOpendir$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpOpendir extends Message<SshFxpOpendir$Handler> {

    public final int id;
    public final String path;

    public SshFxpOpendir(int id, String path) {
        this.id = id;
        Preconditions.checkNotNull(path);
        this.path = path;
    }

    @Override
    public void accept(SshFxpOpendir$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
