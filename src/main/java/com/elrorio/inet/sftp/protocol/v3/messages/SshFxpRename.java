/*
 * Carries a request id and two paths, oldPath and newPath; accept passes the message and
 * connection to SshFxpRename$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRename extends Message<SshFxpRename$Handler> {

    public final int id;
    public final String oldPath;
    public final String newPath;

    public SshFxpRename(int id, String oldPath, String newPath) {
        this.id = id;
        // oldPath is checked and stored before newPath; swapped constructor arguments go
        // unnoticed, since both are plain strings.
        Preconditions.checkNotNull(oldPath);
        this.oldPath = oldPath;
        Preconditions.checkNotNull(newPath);
        this.newPath = newPath;
    }

    @Override
    public void accept(SshFxpRename$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
