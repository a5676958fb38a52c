/*
 * Holds a request id, a link path and a target path; accept forwards it with the connection to
 * SshFxpSymLink$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpSymLink extends Message<SshFxpSymLink$Handler> {

    public final int id;
    public final String linkPath;
    public final String targetPath;

    public SshFxpSymLink(int id, String linkPath, String targetPath) {
        this.id = id;
        // linkPath is checked and stored before targetPath; as both are strings, passing them in
        // the wrong order is not caught here.
        Preconditions.checkNotNull(linkPath);
        this.linkPath = linkPath;
        Preconditions.checkNotNull(targetPath);
        this.targetPath = targetPath;
    }

    @Override
    public void accept(SshFxpSymLink$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
