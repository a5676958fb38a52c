/*
 * Carries a request id, a path and a FileAttributes value; accept hands the message and connection
 * to SshFxpSetStat$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpSetStat extends Message<SshFxpSetStat$Handler> {

    public final int id;
    public final String path;
    public final FileAttributes attributes;

    public SshFxpSetStat(int id, String path, FileAttributes attributes) {
        this.id = id;
        // path is checked and assigned before attributes; neither value is copied or altered.
        Preconditions.checkNotNull(path);
        this.path = path;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }

    @Override
    public void accept(SshFxpSetStat$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
