/*
 * Holds a request id and a filename; accept hands the message and the connection to
 * SshFxpRemove$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpRemove extends Message<SshFxpRemove$Handler> {

    public final int id;
    public final String filename;

    public SshFxpRemove(int id, String filename) {
        this.id = id;
        Preconditions.checkNotNull(filename);
        // The filename is kept exactly as passed; only the reference goes through the null check.
        this.filename = filename;
    }

    @Override
    public void accept(SshFxpRemove$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
